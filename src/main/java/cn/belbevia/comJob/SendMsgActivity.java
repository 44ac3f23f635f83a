/*
 * Sends a text message through the website's send page inside a WebView. onCreate sets up the view
 * and chrome clients and then starts SendMsgTask. openPage loads the send page with the "msg",
 * "userId" and "mobile" extras as URL-encoded query parameters. The loading layout, the loading
 * text and the WebView are package-visible fields, so the helpers built with this activity can
 * reach them.
 */
package cn.belbevia.comJob;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

/**
 * 通过网站发短信：先检测网站的发短信页面，可用时在WebView中打开它，带上短信内容、简历用户ID和号码
 */
public class SendMsgActivity extends Activity {
	Context context;
	View layout;
	TextView loadingText;
	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_send_msg);

		context = SendMsgActivity.this;
		((TextView) findViewById(R.id.comm_title)).setText(R.string.menu_resume_sendMsg_server);
		layout = findViewById(R.id.layout_sendMsg_loading);
		loadingText = (TextView) findViewById(R.id.txt_sendMsg_loading);
		webView = (WebView) findViewById(R.id.webview_sendMsg);
		webView.setWebViewClient(new SendMsgWebViewClient(this));
		// 载入进度显示在loadingText中，载入完成后显示页面
		webView.setWebChromeClient(new SendMsgChromeClient(this));
		// The page is not loaded here; loading happens only through openPage.
		new SendMsgTask(this).execute();
	}

	/**
	 * 打开发短信页面
	 */
	static void openPage(SendMsgActivity activity) {
		Intent intent = activity.getIntent();
		// Uri.encode protects the query string from spaces, '&' and non-ASCII text in the message;
		// for example, "a&b" is sent as "a%26b".
		activity.webView.loadUrl(SendMsgTask.SENDMSG + "?msg=" + Uri.encode(intent.getStringExtra("msg"))
				+ "&userId=" + Uri.encode(intent.getStringExtra("userId"))
				+ "&mobile=" + Uri.encode(intent.getStringExtra("mobile")));
	}
}
