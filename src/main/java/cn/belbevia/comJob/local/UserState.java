/*
 * Holds a company id and a resume id in static fields shared across the app. clear restores both
 * to their initial values.
 */
package cn.belbevia.comJob.local;

public final class UserState {
	
	private static int comId;
	private static String resumeId = "";
	
	public static int getComId() {
		return comId;
	}
	
	public static void setComId(int comId) {
		UserState.comId = comId;
	}
	
	public static void setResumeId(String resumeId) {
		UserState.resumeId = resumeId;
	}
	
	public static String getResumeId() {
		return resumeId;
	}
	
	public static void clear() {
		comId = 0;
		resumeId = "";
	}
	
}
