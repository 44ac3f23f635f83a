/*
 * Binds ResumeApplyInfo items to lv_resume_apply rows: name, sex, age, position name, work years,
 * apply date and a read/unread label. The two label colours are resolved from resources once in
 * the constructor, and getView picks one from getIsRead. Rows are recycled through a ViewHolder
 * kept in the view tag, so each field is set again on every call. Elements of the untyped List
 * must be ResumeApplyInfo for the cast to succeed.
 */
package cn.belbevia.comJob.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.belbevia.comJob.R;
import cn.belbevia.comJob.model.ResumeApplyInfo;

import java.util.List;

/**
 * 職位投遞列表适配器
 */
public final class ResumeApplyAdapter extends BaseAdapter {

	/**
	 * 数据源
	 */
	private List resumes;
	/**
	 * 列表项布局文件id
	 */
	private int itemLayout;
	/**
	 * 上下文
	 */
	private Context context;
	/**
	 * 已读颜色
	 */
	private int readColor;
	/**
	 * 未读颜色
	 */
	private int unreadColor;
	
	/**
	 * 构造函数
	 * 
	 * @param context 调用环境
	 * @param resumes 数据源
	 */
	public ResumeApplyAdapter(Context context, List resumes) {
		super();
		this.resumes = resumes;
		this.itemLayout = R.layout.lv_resume_apply;
		this.context = context;
		// Resolving the colours here avoids a resource lookup for every row drawn.
		this.unreadColor = context.getResources().getColor(R.color.orange_little);
		this.readColor = context.getResources().getColor(R.color.gray_least);
	}

	@Override
	public final int getCount() {
		return resumes.size();
	}

	@Override
	public final Object getItem(int position) {
		return resumes.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(itemLayout, null);
			holder = new ViewHolder();
			holder.userName = (TextView)convertView.findViewById(R.id.lv_resume_userName);
			holder.sex = (TextView)convertView.findViewById(R.id.lv_resume_sex);
			holder.age = (TextView)convertView.findViewById(R.id.lv_resume_age);
			holder.latelyWork = (TextView)convertView.findViewById(R.id.lv_resume_latelyWork);
			holder.workYear = (TextView)convertView.findViewById(R.id.lv_resume_workyear);
			holder.date = (TextView)convertView.findViewById(R.id.lv_resume_date);
			holder.flag = (TextView)convertView.findViewById(R.id.lv_resume_flag);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}
		ResumeApplyInfo resumeInfo = (ResumeApplyInfo)resumes.get(position);
		holder.userName.setText(resumeInfo.getMyName());
		holder.sex.setText(resumeInfo.getSex());
		holder.age.setText(resumeInfo.getAge());
		holder.latelyWork.setText(resumeInfo.getPosName());
		holder.workYear.setText(resumeInfo.getWorkYearStr());
		// Only the exact string "1" counts as read; any other value, such as "0", shows the unread
		// label in orange_little.
		if (resumeInfo.getIsRead().equals("1")) {
			// Both branches set text and colour, because a recycled row may still show the other
			// state.
			holder.flag.setText(R.string.resume_apply_read);
			holder.flag.setTextColor(this.readColor);
		} else {
			holder.flag.setText(R.string.resume_apply_unread);
			holder.flag.setTextColor(this.unreadColor);
		}
		holder.date.setText(resumeInfo.getApplyDate());
		return convertView;
	}
}
