/*
 * Reads the device's line-1 number from TelephonyManager and returns it only when
 * CommonUtils.isPhoneNumber accepts it.
 */
package cn.belbevia.comJob.local;

import android.content.Context;
import android.telephony.TelephonyManager;

import cn.belbevia.comJob.util.CommonUtils;

public final class PhoneInfo {

	private TelephonyManager telephonyManager;
	
	public PhoneInfo(Context context) {
		telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}
	
	/**
	 * 获取当前手机号码
	 */
	public String getPhoneNumber() {
		String phoneNumber = telephonyManager.getLine1Number();
		// Null and rejected numbers both become an empty string, so callers never receive null.
		if(phoneNumber == null) {
			phoneNumber = "";
		}
		else if(!CommonUtils.isPhoneNumber(phoneNumber)) {
			phoneNumber = "";
		}
		return phoneNumber;
	}
	
}
