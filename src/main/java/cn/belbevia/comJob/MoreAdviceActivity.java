package cn.belbevia.comJob;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.widget.EditText;
import cn.belbevia.comJob.api.ServiceApi;

/**
 * 意见反馈
 */
public class MoreAdviceActivity extends Activity {
	Context context;
	EditText adviceInput;
	String adviceText;
	AdviceSubmitTask adviceSubmitTask;
	ServiceApi serviceApi;
	ProgressDialog progressDialog;
}
