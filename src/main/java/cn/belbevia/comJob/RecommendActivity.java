/*
 * Shows a recommendation web page in a JavaScript-enabled WebView, with a loading bar and a
 * refresh button. loadUrl checks the network, shows the bar and hands the URL to
 * CommonUtils.checkUrlAsync with a RecommendLoadCallback that carries the URL. Page script can
 * call belbeviaClient.download, which posts a RecommendOpenUrlTask onto handler. The web client,
 * chrome client and click listener all receive this activity.
 */
package cn.belbevia.comJob;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.belbevia.comJob.local.CommonUi;
import cn.belbevia.comJob.util.CommonUtils;

public class RecommendActivity extends Activity {
	private Button leftButton,rightButton;
	WebView webView;
	String url;
	ProgressBar loadingBar;
	Context context;
	Handler handler;

	private View.OnClickListener clickListener=new RecommendClickListener(this);
	
	@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recommend);
		
		context=RecommendActivity.this;
		TextView titleText=(TextView)findViewById(R.id.comm_title);
		titleText.setText(R.string.more_recommend);
		url=getString(R.string.url_recommend);

		leftButton=(Button)findViewById(R.id.comm_left);
		rightButton=(Button)findViewById(R.id.comm_right);
		rightButton.setText(R.string.comm_refresh);
		leftButton.setOnClickListener(clickListener);
		rightButton.setOnClickListener(clickListener);

		loadingBar=(ProgressBar)findViewById(R.id.progressBar_webview_loading);
		webView=(WebView)findViewById(R.id.webview_webview);
		//设置支持JavaScript操作
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new RecommendWebViewClient(this));
		
		// A Handler created in onCreate is bound to the main looper, so tasks posted from the
		// script bridge run on the UI thread.
		handler=new Handler();
		//添加对JAVASCRIPT文件下载JS接口的支持
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			webView.addJavascriptInterface(new JavascriptInterface(this), "belbeviaClient");
		}
		webView.setWebChromeClient(new RecommendWebChromeClient(this));
		
		// When offline at start, no load is attempted and the page stays blank. loadUrl also
		// repeats this check.
		if(CommonUi.checkNetwork(context)){
			loadUrl(url);
		}
	}
	
	@Override
	public void onBackPressed() {
		webView.stopLoading();
		super.onBackPressed();
	}
	
	@Override
	protected void onDestroy() {
		// Releases the WebView before the activity is torn down.
		webView.destroy();
		super.onDestroy();
	}
	
	/**
	 * 载入指定URL
	 * @param url URL地址
	 */
	final void loadUrl(String url){
		if(CommonUi.checkNetwork(context)){
			loadingBar.setVisibility(View.VISIBLE);
			//检测URL，正常情况则启动载入
			CommonUtils.checkUrlAsync(url, new RecommendLoadCallback(this, url));
		}
	}

	/**
	 * Bridge object exposed to page script as belbeviaClient. Its only entry point is download(url).
	 */
	static class JavascriptInterface {
	
		@android.webkit.JavascriptInterface
		public void download(String url) {
			//由于此方法不再UI线程上，因此加到UI线程的消息队列中
			activity.handler.post(new RecommendOpenUrlTask(this, url));
		}
	
		final RecommendActivity activity;

		JavascriptInterface(RecommendActivity activity)
		{
			this.activity = activity;
		}
	}
}
