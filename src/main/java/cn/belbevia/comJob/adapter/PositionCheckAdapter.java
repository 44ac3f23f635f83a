/*
 * Shows PositionInfo rows with a checkbox, department, position name and update date, and tracks
 * checked rows in checkedItems keyed by list index. getView gives each checkbox a new
 * CheckChangeListener for its index, that listener writes into checkedItems, and getSelectedPosIds
 * joins the posId of every checked index with commas. The keys are indices, not posIds.
 */
package cn.belbevia.comJob.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.belbevia.comJob.R;
import cn.belbevia.comJob.model.PositionInfo;

import java.util.List;

/**
 * 可选择的职位信息适配器
 */
public final class PositionCheckAdapter extends BaseAdapter {

	/**
	 * 数据源
	 */
	private List positions;
	/**
	 * 列表项布局文件id
	 */
	private int itemLayout;
	/**
	 * 上下文
	 */
	private Context context;
	/**
	 * 已选职位
	 */
	public SparseBooleanArray checkedItems;
	
	/**
	 * 构造函数
	 * 
	 * @param context 调用环境
	 * @param positions 职位信息数据源
	 */
	public PositionCheckAdapter(Context context,
			List positions) {
		super();
		this.positions = positions;
		this.itemLayout = R.layout.lv_position_comm;
		this.context = context;
		this.checkedItems = new SparseBooleanArray();
	}

	/**
	 * 返回已选项
	 * 
	 * @return 已选项拼接串
	 */
	public final String getSelectedPosIds() {
		// SparseBooleanArray.get returns false for keys never set. With posIds 7, 9 and 12 and
		// indices 0 and 2 checked, the loop builds "7,12," and the step below trims it to "7,12".
		String posIds = "";
		int length = positions.size();
		PositionInfo positionInfo = null;
		for (int i = 0; i < length; i++) {
			if (checkedItems.get(i)) {
				positionInfo = (PositionInfo)positions.get(i);
				posIds += positionInfo.getPosId() + ",";
			}
		}
		// If nothing is checked, the string stays empty and is returned unchanged.
		if (posIds.length() > 0) {
			posIds = posIds.substring(0, posIds.length() - 1);
		}
		return posIds;
	}
	
	@Override
	public final int getCount() {
		return positions.size();
	}

	@Override
	public final Object getItem(int position) {
		return positions.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		CheckHolder holder;
		if (convertView == null) {
			holder = new CheckHolder(this);
			convertView = LayoutInflater.from(context).inflate(itemLayout, null);
			holder.checkBox = (CheckBox)convertView.findViewById(R.id.radioBut_job);
			holder.deptName = (TextView)convertView.findViewById(R.id.txt_job_deptName);
			holder.posName = (TextView)convertView.findViewById(R.id.txt_job_posName);
			holder.stopDate = (TextView)convertView.findViewById(R.id.txt_job_stopDate);
			convertView.setTag(holder);
		} else {
			holder = (CheckHolder)convertView.getTag();
		}
		// The listener is replaced before setChecked. Otherwise setChecked would fire the recycled
		// row's old listener and overwrite the entry for the row's previous index. Done in this
		// order, the callback only writes back the value just read.
		holder.checkBox.setOnCheckedChangeListener(new CheckChangeListener(this, position));
		// Unset indices read false, so a recycled checkbox is cleared unless its new index was
		// checked.
		holder.checkBox.setChecked(checkedItems.get(position));
		PositionInfo positionInfo = (PositionInfo)positions.get(position);
		holder.deptName.setText(positionInfo.getDeptName());
		holder.posName.setText(positionInfo.getPosName());
		holder.stopDate.setText(positionInfo.getUpdateDateStr());
		return convertView;
	}
}
