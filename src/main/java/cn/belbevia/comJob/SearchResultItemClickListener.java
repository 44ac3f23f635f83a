/*
 * Highlights the tapped search result and opens ResumeShowActivity for it.
 */
package cn.belbevia.comJob;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.belbevia.comJob.model.ShowResumeInfo;

/**
 * 搜索结果列表项单击事件监听器
 */
final class SearchResultItemClickListener implements AdapterView.OnItemClickListener {
	final SearchResultActivity activity;
	
	SearchResultItemClickListener(SearchResultActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		activity.adapter.setSelectedPosition(position);		
		activity.adapter.notifyDataSetChanged();
		// The result's user id is sent as "resumeId"; viewFrom "Default" means the invite dialog
		// there demands a concrete position.
		String resumeId = ((ShowResumeInfo) activity.list.get(position)).getUserId();
		// 跳转到显示简历信息的界面
		Intent intent = new Intent(activity.context, ResumeShowActivity.class);
		intent.putExtra("resumeId", resumeId);
		intent.putExtra("viewFrom", "Default");
		activity.startActivity(intent);
	}

}
