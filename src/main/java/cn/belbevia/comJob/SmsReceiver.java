/*
 * Fills the check code field from incoming SMS while GetPwdActivity has this receiver registered.
 * Each PDU is decoded, and a body containing the expected marker words has its six-digit code
 * extracted.
 */
package cn.belbevia.comJob;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class SmsReceiver extends BroadcastReceiver {
	final GetPwdActivity activity;

	SmsReceiver(GetPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED")) {
			Bundle bundle = intent.getExtras();
			if (bundle != null)
				try {
					Object[] pdus = (Object[]) bundle.get("pdus");
					for (int i = 0; i < pdus.length; ++i) {
						String sms = SmsMessage.createFromPdu(
								(byte[]) pdus[i]).getMessageBody();
						if (sms.contains(this.activity.getString(R.string.getpwd_getCheckCode_ContainWords))) {
							// pick the six-digit check code out of the message
							Matcher matcher = Pattern.compile(
									"[\\s\\S]+?(\\d{6})[\\s\\S]+?")
									.matcher(sms);
							if (matcher.matches()) {
								this.activity.checkCodeInput.setText(matcher.group(1));
							}
						}
					}
				} catch (Exception e) {
					System.err.println(e.toString());
				}
		}
	}
}
