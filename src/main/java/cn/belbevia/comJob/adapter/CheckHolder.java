/*
 * Caches the checkbox and three text views of one PositionCheckAdapter row, so recycled rows skip
 * findViewById; owner is the adapter that created the holder.
 */
package cn.belbevia.comJob.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

/**
 * 待选列表的ViewHolder
 */
final class CheckHolder {
	
	/**
	 * 多选按钮
	 */
	public CheckBox checkBox;
	
	/**
	 * 部门名称
	 */
	public TextView deptName;
	
	/**
	 * 职位名称
	 */
	public TextView posName;
	
	/**
	 * 停留时间
	 */
	public TextView stopDate;

	final PositionCheckAdapter owner;
	
	CheckHolder(PositionCheckAdapter owner) {
		this.owner = owner;
	}
}
