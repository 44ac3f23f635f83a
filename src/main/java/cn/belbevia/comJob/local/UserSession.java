/*
 * Keeps the current user's id in one static field for the whole process. The id starts at 0, which
 * CommonUi treats as not logged in.
 */
package cn.belbevia.comJob.local;

public final class UserSession {
	private static int userId;

	public static int getUserId() {
		return userId;
	}

	public static void setUserId(int userId) {
		UserSession.userId = userId;
	}

	public static String getUserIdText() {
		return Integer.toString(UserSession.userId);
	}
}
