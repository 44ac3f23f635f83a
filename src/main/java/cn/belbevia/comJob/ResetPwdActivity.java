/*
 * Last step of password reset. It shows the user name passed in and takes the new password twice;
 * submission is left to ResetPwdClickListener, which receives this activity. checkCode, comId and
 * userName come from the launching Intent and are kept in package-private fields so the listener
 * can read them together with newPwd.
 */
package cn.belbevia.comJob;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.belbevia.comJob.local.CommonUi;

public class ResetPwdActivity extends Activity{
	EditText pwdEdit,pwd2Edit;
	private Button submitButton;
	private TextView userNameText;
	Context context;
	String userName,checkCode,newPwd;
	int comId;
	ProgressDialog progressDialog;
	private View.OnClickListener clickListener=new ResetPwdClickListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reset_pwd);
		
		context=ResetPwdActivity.this;
		TextView titleText=(TextView)findViewById(R.id.comm_title);
		titleText.setText(R.string.getpwd_reset_title);
		userNameText=(TextView)findViewById(R.id.txt_getPwd_reset_userName);
		pwdEdit=(EditText)findViewById(R.id.edit_getPwd_reset_pwd);
		pwd2Edit=(EditText)findViewById(R.id.edit_getPwd_reset_pwd2);

		submitButton=(Button)findViewById(R.id.but_getPwd_reset_submit);

		Button leftButton=(Button)findViewById(R.id.comm_left);
		leftButton.setOnClickListener(clickListener);
		submitButton.setOnClickListener(clickListener);
		
		progressDialog=CommonUi.createProgressDialog(context, R.string.comm_submitData);

		Intent intent=getIntent();
		// These extra keys must match the ones the sending screen puts in the Intent. Missing
		// string extras leave checkCode or userName null.
		checkCode=intent.getStringExtra("GETPWD_CHECKCODE");
		// comId falls back to 0 when the extra is absent.
		comId=intent.getIntExtra("GETPWD_COMID", 0);
		userName=intent.getStringExtra("GETPWD_USERNAME");
		// Shows the name only; it is not editable on this screen.
		userNameText.setText(userName);
	}
	
}
