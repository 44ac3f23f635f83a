/*
 * Keeps the logged-in company and services info in static fields shared across the app. clear
 * resets both and sets the user id to 0.
 */
package cn.belbevia.comJob.local;

import cn.belbevia.comJob.model.CompanyInfo;
import cn.belbevia.comJob.model.ServicesInfo;

public final class Session {

	public static CompanyInfo companyInfo = null;
	public static ServicesInfo servicesInfo = null;
	public static int count = 0;
	
	public static void clear() {
		companyInfo = null;
		servicesInfo = null;
		// count is left unchanged by clear.
		UserSession.setUserId(0);
	}
	
}
