/*
 * Runs the login screen and the hand-off to the main screen after a login. onCreate reads the
 * saved user id, name, password and history flag, builds the progress and failure dialogs, then
 * calls autoLogin. autoLogin starts an AutoLoginTask when the saved credentials look usable and a
 * network is present. A new intent carrying userName and userPwd starts a LoginTask instead.
 * openGroupPage, the success path, saves or restores search-init data, starts MyGroupActivity,
 * clears UserState, finishes this screen and starts company push. The static context field, set in
 * onCreate, is what the static push helpers use, so an instance must have been created first.
 */
package cn.belbevia.comJob;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.belbevia.comJob.local.CommonUi;
import cn.belbevia.comJob.local.JobUpdater;
import cn.belbevia.comJob.local.UpdateChecker;
import cn.belbevia.comJob.local.UserSession;
import cn.belbevia.comJob.local.UserState;
import cn.belbevia.comJob.model.SearchInitInfo;
import cn.belbevia.comJob.push.PushManager;
import cn.belbevia.comJob.util.CommonUtils;

public class LoginActivity extends Activity {
	EditText userNameInput;
	EditText userPwdInput;
	Button moreButton;
	private Button registerButton;
	private Button loginButton;
	/**
	 * Static and overwritten by each onCreate. openGroupPage and the push helpers build their
	 * intents and PushManager from it, not from the activity passed in.
	 */
	static Context context;
	String userName;
	String userPwd;
	ProgressDialog loginDialog;
	ProgressDialog autoLoginDialog;
	SharedPreferences prefs;
	LoginTask loginTask;
	SearchInitTask searchInitTask;
	/**
	 * Set true when an auto-login request starts, and back to false in openGroupPage or when
	 * auto-login finds no network.
	 */
	boolean loginInProgress=false; // 正在登陆中
	boolean rememberHistory; // 记登录记录
	AutoLoginTask autoLoginTask;
	boolean autoLoginAllowed;
	int userId;
	private String savedPassword;
	AlertDialog loginFailDialog;
	private DialogInterface.OnCancelListener cancelListener=new LoginTaskCancelListener(this);
	private DialogInterface.OnCancelListener autoLoginCancelListener=new AutoLoginCancelListener(this);
	private View.OnClickListener clickListener=new LoginClickListener(this);
	private UpdateChecker updateChecker;
	private JobUpdater jobUpdater;

	// 登录成功后进入主界面
	static void openGroupPage(LoginActivity activity, SearchInitInfo info) {
		Intent intent = new Intent(context, MyGroupActivity.class);
		if (info != null) {
			// 同步的搜索初始化信息存在本机，跳过同步的登录使用
			SharedPreferences.Editor editor = activity.prefs.edit();
			editor.putInt("sync", 1);
			editor.putString("syncCityId", info.getCityId());
			editor.putString("syncCityName", info.getCityName());
			editor.putString("syncSearchWord", info.getSearchWord());
			editor.commit();
			intent.putExtra("searchInit", info);
		} else if (activity.prefs.contains("syncCityName")) {
			info = new SearchInitInfo();
			info.setCityId(activity.prefs.getString("syncCityId", null));
			info.setCityName(activity.prefs.getString("syncCityName", null));
			info.setSearchWord(activity.prefs.getString("syncSearchWord", null));
			intent.putExtra("searchInit", info);
		}
		activity.startActivity(intent);
		// 未登录时在推送通知详情中记下的简历：同一单位登录后打开
		if (UserState.getComId() == UserSession.getUserId() && CommonUtils.parseIntSafe(UserState.getResumeId()) > 0) {
			Intent resumeIntent = new Intent(context, ResumeShowActivity.class);
			resumeIntent.putExtra("resumeId", UserState.getResumeId());
			resumeIntent.putExtra("viewFrom", "Apply");
			activity.startActivity(resumeIntent);
		}
		UserState.clear();
		activity.finish();
		activity.loginDialog.dismiss();
		activity.autoLoginDialog.dismiss();
		activity.loginInProgress = false;
		startPushService(true);
	}

	// 单位Push设置
	static void startPushService(boolean isCompany) {
		PushManager pushManager=new PushManager(context); //推送服务
		if (isCompany){
			// 尝试删除以前注册的推送信息
			pushManager.clearPush(); 
			// 激活推送服务(上传推送信息)
			pushManager.startPush();
		} else {
			// 取消推送
			pushManager.stopPush(); 
		}
	}

	static void cancelPushService() {
		startPushService(false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		context=this;
		// 控件
		loginButton=(Button) findViewById(R.id.but_login);
		registerButton=(Button) findViewById(R.id.but_register);
		moreButton=(Button) findViewById(R.id.but_login_more);
		userNameInput=(EditText) findViewById(R.id.edit_userName);
		userPwdInput=(EditText) findViewById(R.id.edit_userPwd);
		// 事件
		loginButton.setOnClickListener(clickListener);
		registerButton.setOnClickListener(clickListener);
		moreButton.setOnClickListener(clickListener);
		// 登录对话框
		loginDialog=CommonUi.createProgressDialog(context,R.string.login_logining); 
		autoLoginDialog=CommonUi.createProgressDialog(context,R.string.login_autologining); 
		loginDialog.setCancelable(true);
		autoLoginDialog.setCancelable(true);
		loginDialog.setOnCancelListener(cancelListener);
		autoLoginDialog.setOnCancelListener(autoLoginCancelListener);
		prefs=PreferenceManager.getDefaultSharedPreferences(context);
		// Only the name goes into the input field. The saved password is used only by autoLogin,
		// which shows a fixed mask instead.
		rememberHistory=prefs.getBoolean("set_history", false);
		userId=prefs.getInt("userId",0);
		userName=prefs.getString("userName",""); //登录历史
		savedPassword=prefs.getString("userPwd",""); //登录历史 
		userNameInput.setText(userName);
		// 更新检测
		updateChecker=new UpdateChecker(context, false);
		// 使用上下文菜单
		registerForContextMenu(moreButton);
		// 警告窗口
		loginFailDialog = new AlertDialog.Builder(context)
			.setTitle(R.string.comm_tip)
			.setMessage(R.string.login_loginFail)
			.setPositiveButton(R.string.getpwd_tryAgain, null)
			.setNegativeButton(R.string.getpwd_title,new ForgotPasswordDialogListener(this))
			.create();
		// 免登录
		autoLogin(); 
	}

	final void autoLogin() {
		// Auto-login needs a positive userId and a saved password longer than 2 characters. The
		// field shows a fixed mask, not the real password. Offline, only autoLoginAllowed is set
		// and no request is made.
		if (userId>0 && savedPassword.length()>2){
			userPwdInput.setText("*********");
			if (CommonUi.checkNetwork(context)){
				// The task gets the user id as a decimal string and the saved password, not the
				// masked field text.
				autoLoginTask=new AutoLoginTask(this);
				loginInProgress=true;
				autoLoginTask.execute(Integer.toString(userId), savedPassword);
			} else {
				autoLoginAllowed=true;
				loginInProgress=false;
			}
		}
	}
	


	@Override
	protected void onNewIntent(Intent intent) {
		// Expects userName and userPwd extras and fills both fields with them. The login request
		// is sent only when CommonUi.checkNetwork passes.
		userName=intent.getStringExtra("userName");
		userPwd=intent.getStringExtra("userPwd");
		userNameInput.setText(userName); 
		userPwdInput.setText(userPwd);
		if (CommonUi.checkNetwork(context)){
			loginTask=new LoginTask(this);
			loginTask.execute(new String[]{userName,userPwd});
		}
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,ContextMenu.ContextMenuInfo menuInfo) {
		// 获取菜单填充器
        MenuInflater inflater = getMenuInflater(); 
        menu.setHeaderTitle(R.string.login_more);
        inflater.inflate(R.menu.options_login, menu);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// Each item opens a screen or, for the two update items, runs a check only when
		// CommonUi.checkNetwork passes. Every case, matched or not, returns true.
		switch(item.getItemId()){
			case R.id.menu_group_about:
				//关于
				Intent aboutIt = new Intent(context,MoreAboutActivity.class);
				startActivity(aboutIt);
				break;
			case R.id.menu_group_version:
				// 版本信息
				Intent versionIt = new Intent(context,MoreVersionActivity.class);
				startActivity(versionIt);
				break;
			case R.id.menu_group_checkVersion:
				//检测更新
				if(CommonUi.checkNetwork(context)){
					updateChecker.checkUpdate();
				}
				break;
			case R.id.menu_group_newFeatures:
				//新功能说明
				Intent newIt = new Intent(context,NewFeaturesActivity.class);
				startActivity(newIt);
				break;
			case R.id.menu_group_getPwd:
				//找回密码
				Intent passportIt = new Intent(context,GetPwdActivity.class);
				startActivity(passportIt);
				break;
			case R.id.menu_group_downJob:
				//职位更新
				if(CommonUi.checkNetwork(context)){
					jobUpdater=new JobUpdater(context);
					jobUpdater.checkUpdate();
				}
				break;
		}
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_MENU){
			// The hardware menu key opens the same context menu as moreButton instead of an
			// options menu, and the key is consumed.
			openContextMenu(moreButton);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
