package cn.belbevia.comJob.local;

public final class UserState {
	
	private static int comId;
	private static String comCode = "";
	
	public static int getComId() {
		return comId;
	}
	
	public static void setComId(int comId) {
		UserState.comId = comId;
	}
	
	public static void setComCode(String comCode) {
		UserState.comCode = comCode;
	}
	
	public static String getComCode() {
		return comCode;
	}
	
	public static void clear() {
		comId = 0;
		comCode = "";
	}
	
}
