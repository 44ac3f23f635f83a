/*
 * Collects registration fields and validates each one, showing a tip under any invalid field.
 * Results go into fieldValid in the order user name, password, confirmation, mobile. The checks
 * keep the trimmed text in pwd, pwd2 and mobile. The user name is checked locally first and then
 * remotely through CheckUserNameTask, and checkingUserName stops a second request from starting
 * while one is running.
 */
package cn.belbevia.comJob;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.belbevia.comJob.local.CommonUi;
import cn.belbevia.comJob.local.JobUpdater;
import cn.belbevia.comJob.local.PhoneInfo;
import cn.belbevia.comJob.util.CommonUtils;

public class RegisterActivity extends Activity{
	EditText companyNameEdit,userNameEdit,pwdEdit,pwd2Edit,mobileEdit;
	TextView userNameTip,pwdTip,pwd2Tip,mobileTip;
	private Button submitButton;
	private TextView downJobText;
	Context context;
	String checkedUserName,userName,pwd,pwd2,mobile;  //注册信息
	/**
	 * Index 0 is the user name, 1 the password, 2 the confirmation and 3 the mobile. Every entry
	 * starts false.
	 */
	boolean[] fieldValid;  //注册信息有效性
	ProgressDialog progressDialog;
	SharedPreferences preferences;
	CheckUserNameTask userNameTask;
	RegisterTask submitTask;
	boolean userNameChanged,checkingUserName; //试探用户名是否已更改，是否在检测用户名有效性
	ProgressBar userNameProgress; //检测用户名时显示进度
	JobUpdater jobUpdater;
	
	private View.OnClickListener buttonClickListener=new RegisterClickListener(this);
	private View.OnFocusChangeListener focusListener=new RegisterFocusListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		
		context=RegisterActivity.this;
		TextView titleText=(TextView)findViewById(R.id.comm_title);
		titleText.setText(R.string.reg_title);
		Button leftButton=(Button)findViewById(R.id.comm_left);
		companyNameEdit=(EditText)findViewById(R.id.edit_reg_companyName);
		userNameEdit=(EditText)findViewById(R.id.edit_reg_userName);
		userNameTip=(TextView)findViewById(R.id.txt_reg_userName_tip);
		pwdEdit=(EditText)findViewById(R.id.edit_reg_pwd);
		pwdTip=(TextView)findViewById(R.id.txt_reg_pwd_tip);
		pwd2Edit=(EditText)findViewById(R.id.edit_reg_pwd2);
		pwd2Tip=(TextView)findViewById(R.id.txt_reg_pwd2_tip);
		mobileEdit=(EditText)findViewById(R.id.edit_reg_mobile);
		mobileTip=(TextView)findViewById(R.id.txt_reg_mobile_tip);
		submitButton=(Button)findViewById(R.id.but_reg_submit);
		downJobText=(TextView)findViewById(R.id.txt_reg_downJob);
		userNameProgress=(ProgressBar)findViewById(R.id.progressBar_register_userNameTip);
		progressDialog=CommonUi.createProgressDialog(context, R.string.comm_submitData);
		
		leftButton.setOnClickListener(buttonClickListener);
		submitButton.setOnClickListener(buttonClickListener);
		downJobText.setOnClickListener(buttonClickListener);
		userNameEdit.setOnFocusChangeListener(focusListener);
		pwdEdit.setOnFocusChangeListener(focusListener);
		pwd2Edit.setOnFocusChangeListener(focusListener);
		mobileEdit.setOnFocusChangeListener(focusListener);
		// Sized for the four checked fields; the company name has no entry.
		fieldValid=new boolean[4];
		preferences= PreferenceManager.getDefaultSharedPreferences(context);

		PhoneInfo phoneInfo=new PhoneInfo(context);
		// Prefills the mobile field from PhoneInfo. checkMobile validates it the same way as typed
		// input.
		mobileEdit.setText(phoneInfo.getPhoneNumber());
	}
	
	/**
	 * 检测用户名，有效时启动远程检测
	 */
	static void checkUserName(RegisterActivity activity, String lastUserName, String newUserName){
		// Rechecks only when the name differs from lastUserName or userNameChanged is set;
		// otherwise the earlier result stands. Validity is cleared before any new check.
		if(!newUserName.equals(lastUserName) || activity.userNameChanged){
			activity.fieldValid[0]=false;
			// While a remote check is running, the tip and progress bar are left untouched.
			if(!activity.checkingUserName){
				activity.userNameProgress.setVisibility(View.GONE);
				activity.userNameTip.setVisibility(View.VISIBLE);
				// The tip is made visible and red by default, and the branches below choose its
				// text or hide it.
				activity.userNameTip.setTextColor(Color.RED);
				if(newUserName.length()==0){
					activity.userNameTip.setVisibility(View.INVISIBLE);
				}else if(!CommonUtils.isNetworkConnected(activity.context)){
					activity.userNameTip.setText(R.string.comm_netWorkFailTip);
				}else if(!newUserName.matches("^[\\w.@\u4e00-\u9fa5]{3,26}$")){
					activity.userNameTip.setText(R.string.reg_userName_hint);
				}else{
					activity.userNameTask=new CheckUserNameTask(activity);
					activity.userNameTask.execute(new String[]{newUserName});
					// Blocks further checks until this flag is cleared.
					activity.checkingUserName=true;
				}
			}
		}
	}
	
	/**
	 * 检测密码：6-16位，不能全为字母或全为数字
	 */
	static boolean checkPwd(RegisterActivity activity){
		activity.pwd=activity.pwdEdit.getText().toString().trim();
		// An empty field counts as invalid but leaves the tip as it was, so an untouched field
		// shows no error.
		if(activity.pwd.length()==0){
			activity.fieldValid[1]=false;
		}else if(activity.pwd.length()>=6 && activity.pwd.length()<=16){
			// Within 6 to 16 characters, text made only of letters or only of digits is rejected.
			// "abcdefgh" and "12345678" fail, "abc12345" passes, and "abc1" fails on length in the
			// else branch.
			if(activity.pwd.matches("^([a-zA-Z]+|\\d+)$")){
				activity.pwdTip.setVisibility(View.VISIBLE);
				activity.pwdTip.setText(R.string.getpwd_reset_pwd_invalid);
				activity.fieldValid[1]=false;
			}else{
				activity.fieldValid[1]=true;
				activity.pwdTip.setVisibility(View.INVISIBLE);
			}
		}else{
			activity.pwdTip.setVisibility(View.VISIBLE);
			activity.pwdTip.setText(R.string.getpwd_reset_pwd);
			activity.fieldValid[1]=false;
		}
		return activity.fieldValid[1];
	}
	
	/**
	 * 检测确认密码：6-16位，且与密码一致
	 */
	static boolean checkPwd2(RegisterActivity activity){
		activity.pwd2=activity.pwd2Edit.getText().toString().trim();
		if(activity.pwd2.length()==0){
			activity.fieldValid[2]=false;
		}else if(activity.pwd2.length()>=6 && activity.pwd2.length()<=16){
			// Compares against activity.pwd as last stored by checkPwd, so checkPwd must run first
			// for the current password to be used. Example: "abc123" against "abc124" shows the
			// mismatch tip.
			if(!activity.pwd2.equals(activity.pwd)){
				activity.fieldValid[2]=false;
				activity.pwd2Tip.setVisibility(View.VISIBLE);
				activity.pwd2Tip.setText(R.string.getpwd_reset_pwd_noEqual);
			}else{
				activity.fieldValid[2]=true;
				activity.pwd2Tip.setVisibility(View.INVISIBLE);
			}
		}else{
			activity.fieldValid[2]=false;
			activity.pwd2Tip.setVisibility(View.VISIBLE);
			activity.pwd2Tip.setText(R.string.getpwd_reset_pwd2);
		}
		return activity.fieldValid[2];
	}
	
	/**
	 * 检测手机号码
	 */
	static boolean checkMobile(RegisterActivity activity){
		activity.mobile=activity.mobileEdit.getText().toString().trim();
		if(activity.mobile.length()==0){
			activity.fieldValid[3]=false;
		}else if(CommonUtils.isPhoneNumber(activity.mobile)){
			activity.mobileTip.setVisibility(View.INVISIBLE);
			activity.fieldValid[3]=true;
		}else{
			activity.mobileTip.setVisibility(View.VISIBLE);
			activity.fieldValid[3]=false;
		}
		return activity.fieldValid[3];
	}

}
