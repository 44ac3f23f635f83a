/*
 * Tracks loading for the recommend WebView. The loading bar shows when a page starts and hides
 * when it finishes. Every link is routed through activity.loadUrl, and load errors replace the
 * page with a bundled error page.
 */
package cn.belbevia.comJob;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 推荐页-WebViewClient
 */
final class RecommendWebViewClient extends WebViewClient {

	final RecommendActivity activity;
	
	RecommendWebViewClient(RecommendActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * 页面开始加载
	 */
	@Override
	public final void onPageStarted(WebView webview, String url, Bitmap bitmap) {
		activity.loadingBar.setVisibility(View.VISIBLE);
		super.onPageStarted(webview, url, bitmap);
	}

	/**
	 * 页面下载完毕
	 */
	@Override
	public final void onPageFinished(WebView webview, String url) {
		super.onPageFinished(webview, url);
		activity.loadingBar.setVisibility(View.GONE);
	}

	/**
	 * 拦截链接,交由页面自行加载
	 */
	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		
		// Returning true keeps the WebView from loading the link itself, so activity.loadUrl alone
		// decides how it loads.
		activity.loadUrl(url);
		return true;
	}
	
	/**
	 * 操作失败时返回的页面
	 */
	@Override
	public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

		// For example, an unknown host shows the 404 page, an I/O error shows the 500 page, and a
		// timeout shows the generic error page.
		if (errorCode == WebViewClient.ERROR_FILE_NOT_FOUND
				|| errorCode == WebViewClient.ERROR_HOST_LOOKUP) {
			view.loadUrl("file:///android_asset/html/404.htm");
		}
		else if(errorCode == WebViewClient.ERROR_IO) {
			view.loadUrl("file:///android_asset/html/500.htm");
		}
		else {
			view.loadUrl("file:///android_asset/html/error.htm");
		}
	}
}
