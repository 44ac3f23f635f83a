package cn.belbevia.comJob.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 简历搜索结果列表适配器
 */
public final class ShowResumeAdapter extends BaseAdapter {

	private List resumes;

	public ShowResumeAdapter(Context context, List resumes) {
		this.resumes = resumes;
	}

	public void setSelectedPosition(int position) {
	}

	@Override
	public int getCount() {
		return resumes.size();
	}

	@Override
	public Object getItem(int position) {
		return resumes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return convertView;
	}
}
