package cn.belbevia.comJob;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

/**
 * 通过网站发短信
 */
public class SendMsgActivity extends Activity {
	Context context;
	View layout;
	TextView loadingText;
	WebView webView;

	static void openPage(SendMsgActivity activity) {
	}
}
