/*
 * Runs the password-recovery screen. It fills the mobile field, wires the back, search, get-code
 * and check-code buttons to one shared click listener, and prepares an SMS receiver with its
 * intent filter without registering it here. The mobile field takes the device's own number when
 * CommonUtils.isPhoneNumber accepts it, and otherwise the saved CONFIG_USER_MOBILE value. The
 * code-request countdown is read from the static Session.count rather than from this activity, so
 * startCountdown can resume it when the screen opens again.
 */
package cn.belbevia.comJob;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.belbevia.comJob.local.CommonUi;
import cn.belbevia.comJob.local.PhoneInfo;
import cn.belbevia.comJob.local.Session;
import cn.belbevia.comJob.util.CommonUtils;

public class GetPwdActivity extends Activity {
	EditText mobileInput;
	EditText checkCodeInput;
	private Button searchButton;
	Button codeButton;
	private Button checkCodeButton;
	Context context;
	ProgressDialog progressDialog;
	GetPwdInfoTask infoTask;
	String mobile;
	int comId;
	String userName;
	private View.OnClickListener clickListener=new GetPwdClickListener(this);
	/**
	 * Set through markReceiverRegistered. onDestroy unregisters only when it is true, because
	 * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered.
	 */
	boolean receiverRegistered;
	SmsReceiver smsReceiver;
	IntentFilter smsFilter;
	LinearLayout resultLayout;
	LinearLayout checkCodeLayout;
	SharedPreferences prefs;
	// 验证码部分
    int countdownSeconds;
	Handler handler;
	private Runnable countdownTask;
	TextView otherText;
	String lastMobile;
	String checkCode;
	TextView resultText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_get_password1);
		context=this;
		((TextView) findViewById(R.id.comm_title)).setText(R.string.getpwd_title);
		resultLayout=(LinearLayout) this.findViewById(R.id.layout_getPwd_result);
		checkCodeLayout=(LinearLayout) this.findViewById(R.id.layout_getPwd_checkCode);
		otherText=(TextView) this.findViewById(R.id.txt_getPwd_other);
		resultText=(TextView) this.findViewById(R.id.txt_getPwd_searchResult);
		mobileInput=(EditText) findViewById(R.id.edit_getpass_mobile);
		checkCodeInput=(EditText) findViewById(R.id.edit_getpass_checkCode);
		searchButton=(Button) findViewById(R.id.getpass_search);
		codeButton=(Button) findViewById(R.id.but_getPwd_getCode);
		checkCodeButton=(Button) findViewById(R.id.but_getPwd_checkCode);
		// 事件
	    ((Button) findViewById(R.id.comm_left)).setOnClickListener(clickListener);
		searchButton.setOnClickListener(clickListener);
		codeButton.setOnClickListener(clickListener);
		checkCodeButton.setOnClickListener(clickListener);
		progressDialog=CommonUi.createProgressDialog(context,R.string.comm_requestData);
		smsReceiver=new SmsReceiver(this);
		smsFilter=new IntentFilter();
		smsFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
		prefs=PreferenceManager.getDefaultSharedPreferences(context);
		String phoneNumber=new PhoneInfo(context).getPhoneNumber();
		// 检测手机号码
		if(CommonUtils.isPhoneNumber(phoneNumber))
				mobileInput.setText(phoneNumber); 
		else
			mobileInput.setText(prefs.getString("CONFIG_USER_MOBILE", ""));
		// 验证码
		handler=new Handler();
		// Kept in a field so onDestroy can remove the same instance from the handler.
		countdownTask=new GetPwdCountdownRunnable(this);
		startCountdown();
	}

	@Override
	protected void onDestroy() {
		if (receiverRegistered) 
			unregisterReceiver(smsReceiver);
		// The countdown goes on from Session.count when the screen opens again.
		handler.removeCallbacks(countdownTask);
		super.onDestroy();
	}

	static void markReceiverRegistered(GetPwdActivity activity) {
		activity.receiverRegistered = true;
	}
	
	/** 验证码倒计时 **/
	final void startCountdown() {
		if(Session.count>0){
			codeButton.setBackgroundResource(R.drawable.btn_gray);
			codeButton.setEnabled(false);
			codeButton.setTextColor(Color.GRAY);
			handler.postDelayed(countdownTask, 1000);
		}
	}
	
}
