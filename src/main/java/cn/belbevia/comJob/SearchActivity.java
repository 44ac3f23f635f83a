/*
 * The search tab root. It collects a keyword, a search type and a city, then hands searching to
 * SearchClickListener. Type buttons in a dialog go to SearchTypeClickListener, which works with
 * typeIndex, typeIcon and changeTypeNotice. City and hot-word defaults come from the "searchInit"
 * extra, and the city can be changed through SelectProvinceActivity with request code 1. Up to
 * three history entries from HistoryDao fill the history buttons. That DAO is closed in onDestroy.
 */
package cn.belbevia.comJob;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import cn.belbevia.comJob.api.ResumeApi;
import cn.belbevia.comJob.local.CommonUi;
import cn.belbevia.comJob.local.HistoryDao;
import cn.belbevia.comJob.model.HistoryModel;
import cn.belbevia.comJob.model.SearchInitInfo;
import cn.belbevia.comJob.util.CommonUtils;
import java.util.List;

/**
 * 简历搜索（搜索标签页）
 */
public class SearchActivity extends Activity {
	/**
	 * 搜索类型名称，与typeIcons一一对应
	 */
	private static final int[] TYPE_NAMES = { R.string.search_type_0, R.string.search_type_1, R.string.search_type_2,
			R.string.search_type_3, R.string.search_type_4 };
	/**
	 * These follow the same index order as TYPE_NAMES and typeIcons, five entries each.
	 */
	private static final int[] TYPE_BUTTONS = { R.id.but_searchType_0, R.id.but_searchType_1, R.id.but_searchType_2,
			R.id.but_searchType_3, R.id.but_searchType_4 };
	/**
	 * There are three buttons, so refreshHistoryButtons shows at most the first three history
	 * entries.
	 */
	private static final int[] HISTORY_BUTTONS = { R.id.but_search_history1, R.id.but_search_history2,
			R.id.but_search_history3 };

	Context context;
	EditText keywordInput;
	/**
	 * Starts empty, so the first keyword entered always counts as different.
	 */
	String lastKeyword = "";
	AlertDialog typeDialog;
	/**
	 * Defaults to 0. It indexes TYPE_NAMES and typeIcons, so it must stay within 0..4.
	 */
	int typeIndex;
	ImageView typeIcon;
	int[] typeIcons = { R.drawable.search_type_0, R.drawable.search_type_1, R.drawable.search_type_2,
			R.drawable.search_type_3, R.drawable.search_type_4 };
	Button cityButton;
	/**
	 * Set below in onCreate and updated when a city is picked.
	 */
	int cityId;
	HistoryDao historyManager;
	List historyList;
	InputMethodManager inputMethodManager;
	ProgressDialog progressDialog;
	ResumeApi dataClient;
	private TextView typeNotice;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		context = this;
		dataClient = new ResumeApi();
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		progressDialog = CommonUi.createProgressDialog(context, R.string.comm_requestData);

		View.OnClickListener clickListener = new SearchClickListener(this);
		keywordInput = (EditText) findViewById(R.id.search_keyword);
		typeIcon = (ImageView) findViewById(R.id.search_typeIcon);
		typeNotice = (TextView) findViewById(R.id.search_typeNotice);
		cityButton = (Button) findViewById(R.id.search_selectCity);
		findViewById(R.id.but_search).setOnClickListener(clickListener);
		findViewById(R.id.search_selectType).setOnClickListener(clickListener);
		cityButton.setOnClickListener(clickListener);

		// 搜索类型选择窗体
		View typeView = getLayoutInflater().inflate(R.layout.search_type, null);
		View.OnClickListener typeListener = new SearchTypeClickListener(this);
		for (int id : TYPE_BUTTONS) {
			typeView.findViewById(id).setOnClickListener(typeListener);
		}
		// The dialog is built once here with the type buttons already wired, so showing it later
		// needs no setup.
		typeDialog = new AlertDialog.Builder(context).setTitle(R.string.search_typeTitle).setView(typeView).create();

		// 登录时取得的默认城市和热门搜索词，没有时为郑州
		SearchInitInfo info = (SearchInitInfo) getIntent().getSerializableExtra("searchInit");
		cityButton.setText(R.string.search_defaultCity);
		// These defaults are applied first and replaced only when a searchInit extra is present.
		// The fallback id 5 goes with the search_defaultCity text.
		cityId = 5;
		if (info != null) {
			cityButton.setText(info.getCityName());
			// The extra's city id is a string, so it is parsed to an int here.
			cityId = CommonUtils.parseIntSafe(info.getCityId());
			// Hot words are attached only when present. The cast requires search_keyword to be an
			// AutoCompleteTextView in the layout.
			if (info.getSearchWordArray() != null) {
				((AutoCompleteTextView) keywordInput).setAdapter(new ArrayAdapter<String>(context,
						android.R.layout.simple_dropdown_item_1line, info.getSearchWordArray()));
			}
		}

		// 搜索历史
		historyManager = new HistoryDao(context);
		// History is loaded once. refreshHistoryButtons reads this field, so any code that
		// replaces it must call that method again.
		historyList = historyManager.getHistory();
		View.OnClickListener historyListener = new SearchHistoryClickListener(this);
		for (int id : HISTORY_BUTTONS) {
			findViewById(id).setOnClickListener(historyListener);
		}
		// Hides the buttons that have no entry, so fewer than three history items leave empty
		// slots gone rather than blank.
		refreshHistoryButtons();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 选择城市界面返回选中的城市
		if (requestCode == 1 && resultCode == SelectProvinceActivity.RESULT_CITY) {
			// Other request codes or results are ignored. If the cityId extra is missing, the
			// current cityId is kept.
			cityButton.setText(data.getStringExtra("cityName"));
			cityId = data.getIntExtra("cityId", cityId);
		}
	}

	@Override
	public void onBackPressed() {
		CommonUi.confirmExit(context);
	}

	@Override
	protected void onDestroy() {
		// Releases the HistoryDao opened in onCreate before teardown.
		historyManager.close();
		super.onDestroy();
	}

	/**
	 * 显示当前选择的搜索类型
	 */
	void changeTypeNotice() {
		// typeIndex must stay within 0..4, or this array access throws.
		typeNotice.setText(TYPE_NAMES[typeIndex]);
	}

	/**
	 * 把搜索历史显示到三个历史按钮上
	 */
	void refreshHistoryButtons() {
		for (int i = 0; i < HISTORY_BUTTONS.length; i++) {
			Button button = (Button) findViewById(HISTORY_BUTTONS[i]);
			// With two history entries, buttons 1 and 2 are shown and filled, and button 3 is
			// hidden.
			button.setVisibility(i < historyList.size() ? View.VISIBLE : View.GONE);
			if (i < historyList.size()) {
				HistoryModel model = (HistoryModel) historyList.get(i);
				button.setText(getString(R.string.search_historyItem, model.getKeyWord(), model.getCityName()));
			}
		}
	}
}
