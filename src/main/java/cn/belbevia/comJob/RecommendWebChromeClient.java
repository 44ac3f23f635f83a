/*
 * Shows JavaScript alerts from the recommend page as toasts instead of dialogs.
 */
package cn.belbevia.comJob;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.belbevia.comJob.local.CommonUi;

/**
 * 推荐页-JS支持
 */
final class RecommendWebChromeClient extends WebChromeClient {
    
	final RecommendActivity activity;
	
	RecommendWebChromeClient(RecommendActivity activity) {
	    
		super();
		this.activity = activity;
	}
	
	/**
	 * 以提示文字显示JS alert消息
	 */
	@Override
	public final boolean onJsAlert(WebView webview, String url, String message, JsResult result) {
	    
		CommonUi.showToastText(activity.context, message);
		// cancel answers the alert so the page's script can continue. Returning true tells the
		// WebView the alert was handled, so it shows no dialog of its own.
		result.cancel();
		return true;
	}
}
