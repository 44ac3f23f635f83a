/*
 * Adapts a list of ResumeInviteInfo items to rows built from the lv_resume_apply layout. Recycled
 * rows are reused through a ViewHolder stored as the view tag. Each row shows name, sex, age, the
 * invited position in the "latest work" slot, the invite date, and a read/unread flag. The flag's
 * two colours are resolved once in the constructor.
 */
package cn.belbevia.comJob.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.belbevia.comJob.R;
import cn.belbevia.comJob.model.ResumeInviteInfo;

import java.util.List;

/**
 * 面试邀请列表适配器
 */
public final class ResumeInviteAdapter extends BaseAdapter {

	/**
	 * 数据源
	 */
	private List resumes;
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
	 * The list is kept by reference, so later changes to it appear after the list is refreshed.
	 * Colours are looked up once here rather than for every row.
	 */
	public ResumeInviteAdapter(Context context, List resumes) {
		super();
		this.resumes = resumes;
		this.context = context;
		this.unreadColor = context.getResources().getColor(R.color.orange_little);
		this.readColor = context.getResources().getColor(R.color.gray_least);
	}

	@Override
	public final int getCount() {
		// The list must not be null, since every count and lookup goes straight to it.
		return resumes.size();
	}

	@Override
	public final Object getItem(int position) {
		return resumes.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The position doubles as the id, so ids are not stable when the list changes.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// 与应聘简历同样的列表项布局
			convertView = LayoutInflater.from(context).inflate(R.layout.lv_resume_apply, null);
			// Only the six views this adapter fills are looked up, so workYear stays null in
			// holders made here.
			holder = new ViewHolder();
			holder.userName = (TextView)convertView.findViewById(R.id.lv_resume_userName);
			holder.sex = (TextView)convertView.findViewById(R.id.lv_resume_sex);
			holder.age = (TextView)convertView.findViewById(R.id.lv_resume_age);
			holder.latelyWork = (TextView)convertView.findViewById(R.id.lv_resume_latelyWork);
			holder.date = (TextView)convertView.findViewById(R.id.lv_resume_date);
			holder.flag = (TextView)convertView.findViewById(R.id.lv_resume_flag);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}
		// Items must be ResumeInviteInfo; any other type fails this cast.
		ResumeInviteInfo resumeInfo = (ResumeInviteInfo)resumes.get(position);
		holder.userName.setText(resumeInfo.getMyName());
		holder.sex.setText(resumeInfo.getSex());
		holder.age.setText(resumeInfo.getAge());
		// 邀请面试的职位
		holder.latelyWork.setText(resumeInfo.getPosName());
		// 求职者是否已查看邀请
		if ("1".equals(resumeInfo.getReadFlag())) {
			holder.flag.setText(R.string.resume_apply_read);
			// Both text and colour are set on every bind, so a recycled row never keeps the
			// previous row's state.
			holder.flag.setTextColor(this.readColor);
		} else {
			// Any value other than exactly "1", including null or "0", counts as unread.
			holder.flag.setText(R.string.resume_apply_unread);
			holder.flag.setTextColor(this.unreadColor);
		}
		holder.date.setText(resumeInfo.getInviteDate());
		return convertView;
	}
}
