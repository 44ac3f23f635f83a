package cn.belbevia.comJob;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.belbevia.comJob.local.CommonUi;

final class SendMsgWebViewClient extends WebViewClient {
	final SendMsgActivity activity;

	SendMsgWebViewClient(SendMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		// The WebView's error codes are negative; each shows the request-error toast. The page is
		// left as it is.
		if (errorCode < 0)
			CommonUi.showToast(this.activity.context, R.string.comm_requestError);
	}
}
