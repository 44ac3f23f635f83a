package cn.belbevia.comJob;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ListView;
import cn.belbevia.comJob.adapter.ShowResumeAdapter;
import cn.belbevia.comJob.api.ResumeApi;
import java.util.ArrayList;
import java.util.List;

/**
 * 简历搜索结果
 */
public class SearchResultActivity extends Activity {
	Context context;
	List list = new ArrayList();
	ShowResumeAdapter adapter;
	ListView listView;
	View footerView;
	String ids;
	int currentPage;
	int pageCount;
	ResumeApi dataClient;
}
