package cn.belbevia.comJob;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import cn.belbevia.comJob.api.ResumeApi;
import cn.belbevia.comJob.local.HistoryDao;
import java.util.List;

/**
 * 简历搜索（搜索标签页）
 */
public class SearchActivity extends Activity {
	Context context;
	EditText keywordInput;
	String lastKeyword = "";
	AlertDialog typeDialog;
	int typeIndex;
	ImageView typeIcon;
	int[] typeIcons = new int[5];
	Button cityButton;
	int cityId;
	HistoryDao historyManager;
	List historyList;
	InputMethodManager inputMethodManager;
	ProgressDialog progressDialog;
	ResumeApi dataClient;

	void changeTypeNotice() {
	}

	void refreshHistoryButtons() {
	}
}
