/*
 * Opens url with an ACTION_VIEW intent from the activity behind the JavaScript interface, but only
 * when checkNetwork passes.
 */
package cn.belbevia.comJob;

import android.content.Intent;
import android.net.Uri;

import cn.belbevia.comJob.local.CommonUi;

/**
 * 推荐页-打开外部链接Task
 */
final class RecommendOpenUrlTask implements Runnable {
    
    final RecommendActivity.JavascriptInterface jsInterface;
    private final String url;
    
    RecommendOpenUrlTask(RecommendActivity.JavascriptInterface jsInterface, String url) {
        
        super();
        this.jsInterface = jsInterface;
        this.url = url;
    }
    
    @Override
    public final void run() {
        
    	if(CommonUi.checkNetwork(jsInterface.activity.context)) {
    		jsInterface.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		}
    }
}
