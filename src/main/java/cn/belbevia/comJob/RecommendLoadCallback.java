/*
 * Takes an HTTP status code and picks what the recommend WebView shows. 200 loads the stored url,
 * 404 and 500 load their own bundled asset pages, and any other code loads the generic error page.
 */
package cn.belbevia.comJob;

import java.net.HttpURLConnection;

import cn.belbevia.comJob.local.IntCallback;

/**
 * 推荐页-页面状态检查回调
 */
final class RecommendLoadCallback implements IntCallback {
    
    private final String url;
    final RecommendActivity activity;
    
    /**
     * @param url 状态正常时加载的页面Url
     */
    RecommendLoadCallback(RecommendActivity activity, String url) {
        
        super();
        this.activity = activity;
        this.url = url;
    }
    
    /**
     * result:200-OK,404-NOT_FOUND,500-SERVER_ERROR
     */
    @Override
    public final void onResult(int result) {
    	
    	if(result == HttpURLConnection.HTTP_OK) {
            activity.webView.loadUrl(url);
        }
    	else if(result == HttpURLConnection.HTTP_NOT_FOUND) {
            activity.webView.loadUrl("file:///android_asset/html/404.htm");
        }
    	else if(result == HttpURLConnection.HTTP_INTERNAL_ERROR) {
            activity.webView.loadUrl("file:///android_asset/html/500.htm");
        }
        else {
            // Any other code, for example 403 or 503, lands on the generic error page.
            activity.webView.loadUrl("file:///android_asset/html/error.htm");
        }
    }
}
