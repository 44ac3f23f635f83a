/*
 * Shows the page's load progress as a percent in loadingText. At 100 it swaps the loading layout
 * for the WebView and gives the WebView focus so it takes input.
 */
package cn.belbevia.comJob;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class SendMsgChromeClient extends WebChromeClient {
	final SendMsgActivity activity;

	SendMsgChromeClient(SendMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int progress) {
		activity.loadingText.setText(Integer.toString(progress) + "%");
		if (progress == 100) {
			activity.layout.setVisibility(View.GONE);
			activity.webView.setVisibility(View.VISIBLE);
			activity.webView.requestFocus();
			activity.webView.requestFocusFromTouch();
		}
	}
}
