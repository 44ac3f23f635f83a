package cn.belbevia.comJob;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import cn.belbevia.comJob.api.ResumeApi;
import cn.belbevia.comJob.model.PageInfo;
import java.util.ArrayList;
import java.util.List;

/**
 * 收藏的简历
 */
public class ResumeFavorActivity extends Activity {
	Context context;
	ResumeApi dataClient;
	PageInfo pageInfo;
	String ids;
	int currentPage = 1;
	int pageCount;
	List list = new ArrayList();
	BaseAdapter adapter;
	ListView listView;
	View footerView;
	ProgressDialog progressDialog;
	ResumeFavorPageTask loadTask;
	ResumeFavorLoadTask loadMoreTask;

	static void resetCurrentPage(ResumeFavorActivity activity) {
		activity.currentPage = 1;
	}

	void initListView() {
	}
}
