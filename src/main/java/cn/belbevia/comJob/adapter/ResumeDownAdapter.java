/*
 * Binds ResumeDownInfo items to lv_resume_down rows: name, sex, age, work years and download date.
 * Rows are recycled through a ViewHolder stored in the view tag, so only new rows are inflated and
 * looked up. Every element of the untyped List must be a ResumeDownInfo for the cast to succeed.
 */
package cn.belbevia.comJob.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.belbevia.comJob.R;
import cn.belbevia.comJob.model.ResumeDownInfo;

import java.util.List;

/**
 * 已下载简历列表适配器
 */
public final class ResumeDownAdapter extends BaseAdapter {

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
	 * 构造函数
	 * 
	 * @param context 调用环境
	 * @param resumes 数据源
	 */
	public ResumeDownAdapter(Context context, List resumes) {
		super();
		this.resumes = resumes;
		this.itemLayout = R.layout.lv_resume_down;
		this.context = context;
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
		// A null convertView means the ListView has no row to recycle, so a row is inflated and
		// its holder attached.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(itemLayout, null);
			holder = new ViewHolder();
			holder.userName = (TextView)convertView.findViewById(R.id.lv_resume_userName);
			holder.sex = (TextView)convertView.findViewById(R.id.lv_resume_sex);
			holder.age = (TextView)convertView.findViewById(R.id.lv_resume_age);
			holder.workYear = (TextView)convertView.findViewById(R.id.lv_resume_workyear);
			holder.date = (TextView)convertView.findViewById(R.id.lv_resume_date);
			holder.flag = (TextView)convertView.findViewById(R.id.lv_resume_flag);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}
		ResumeDownInfo resumeInfo = (ResumeDownInfo)resumes.get(position);
		// Each field is set on every call, so text from a recycled row's previous item never stays
		// visible.
		holder.userName.setText(resumeInfo.getMyName());
		holder.sex.setText(resumeInfo.getSex());
		holder.age.setText(resumeInfo.getAge());
		holder.workYear.setText(resumeInfo.getWorkYearStr());
		// The date column shows getDownDate here, where the apply and favourite adapters show
		// their own dates.
		holder.date.setText(resumeInfo.getDownDate());
		return convertView;
	}
}
