package cn.belbevia.comJob;

/**
 * Bridge object exposed to page script as belbeviaClient. Its only entry point is download(url).
 */
class RecommendActivity$JavascriptInterface {
	
	@android.webkit.JavascriptInterface
	public void download(String url) {
		//由于此方法不再UI线程上，因此加到UI线程的消息队列中
		activity.handler.post(new RecommendOpenUrlTask(this, url));
	}
	
	final RecommendActivity activity;

	private RecommendActivity$JavascriptInterface(RecommendActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * The byte argument is ignored; this constructor just delegates.
	 */
	RecommendActivity$JavascriptInterface(RecommendActivity activity, byte unused)
	{
		this(activity);
	}
}
