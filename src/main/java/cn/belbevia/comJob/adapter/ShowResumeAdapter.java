/*
 * Adapts search-result ShowResumeInfo items to lv_resume_apply rows, using a ViewHolder tag so
 * recycled rows are reused. setSelectedPosition records one highlighted row. getView paints that
 * row in the search_selected colour and every other row transparent. Moving the highlight only
 * shows after the list redraws, because the adapter does not notify anything itself.
 */
package cn.belbevia.comJob.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.belbevia.comJob.R;
import cn.belbevia.comJob.model.ShowResumeInfo;

import java.util.List;

/**
 * 简历搜索结果列表适配器，点选的一行高亮显示
 */
public final class ShowResumeAdapter extends BaseAdapter {

	private List resumes;
	private Context context;
	/**
	 * -1 means no row is selected, since positions start at 0.
	 */
	private int selectedPosition = -1;
	private int selectedColor;

	public ShowResumeAdapter(Context context, List resumes) {
		this.context = context;
		this.resumes = resumes;
		this.selectedColor = context.getResources().getColor(R.color.search_selected);
	}

	/**
	 * Does not redraw the list; the caller must refresh it for the highlight to move.
	 */
	public void setSelectedPosition(int position) {
		selectedPosition = position;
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
		// The position is used as the id, so ids change when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.lv_resume_apply, null);
			holder = new ViewHolder();
			holder.userName = (TextView) convertView.findViewById(R.id.lv_resume_userName);
			holder.sex = (TextView) convertView.findViewById(R.id.lv_resume_sex);
			holder.age = (TextView) convertView.findViewById(R.id.lv_resume_age);
			holder.latelyWork = (TextView) convertView.findViewById(R.id.lv_resume_latelyWork);
			holder.workYear = (TextView) convertView.findViewById(R.id.lv_resume_workyear);
			// flag is not looked up, so it stays null in holders made here.
			holder.date = (TextView) convertView.findViewById(R.id.lv_resume_date);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ShowResumeInfo resumeInfo = (ShowResumeInfo) resumes.get(position);
		holder.userName.setText(resumeInfo.getMyName());
		holder.sex.setText(resumeInfo.getSex());
		holder.age.setText(resumeInfo.getAge());
		holder.latelyWork.setText(resumeInfo.getLatelyWork());
		holder.workYear.setText(resumeInfo.getWorkYearStr());
		holder.date.setText(resumeInfo.getUpdateDate());
		// Set on every row, not only the selected one, because a recycled view may still carry the
		// highlight. With selectedPosition 3, row 3 is coloured, and a view that showed row 3 is
		// reset to transparent when it is reused for row 10.
		convertView.setBackgroundColor(position == selectedPosition ? selectedColor : Color.TRANSPARENT);
		return convertView;
	}
}
