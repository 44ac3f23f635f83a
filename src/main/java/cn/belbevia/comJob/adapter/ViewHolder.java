/*
 * Holds a resume row's TextViews so an adapter looks them up once per inflated row; any field an
 * adapter does not fill stays null.
 */
package cn.belbevia.comJob.adapter;

import android.widget.TextView;

/**
 * 简历列表（投递、下载、收藏、邀请）的ViewHolder
 */
final class ViewHolder {
	TextView userName;
	TextView sex;
	TextView age;
	TextView latelyWork;
	TextView workYear;
	TextView date;
	TextView flag;
}
