/*
 * Lists PositionInfo names with at most one highlighted row. selectedPosition starts at -1, which
 * matches no index, so no row is highlighted until setSelectedPosition is called. getView paints
 * the matching row yellow and every other row transparent.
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
import cn.belbevia.comJob.model.PositionInfo;

import java.util.List;

/**
 * 单选职位適配器
 */
public final class SelectablePositionAdapter extends BaseAdapter {

	/**
	 * 选中item
	 */
	private int selectedPosition = -1;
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
	 * 构造函数
	 * 
	 * @param context 调用环境
	 * @param positions 数据源
	 */
	public SelectablePositionAdapter(Context context, List positions) {
		super();
		this.positions = positions;
		this.itemLayout = R.layout.lv_item_txt;
		this.context = context;
	}

	/**
	 * Returns -1 while nothing has been selected.
	 */
	public final int getSelectedPosition() {
		return selectedPosition;
	}

	/**
	 * Only stores the index; rows change colour the next time getView runs for them.
	 */
	public final void setSelectedPosition(int position) {
		this.selectedPosition = position;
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
		TextHolder holder;
		if (convertView == null) {
			holder = new TextHolder();
			convertView = LayoutInflater.from(context).inflate(itemLayout, null);
			holder.text = (TextView)convertView.findViewById(R.id.lv_item_txt);
			convertView.setTag(holder);
		} else {
			holder = (TextHolder)convertView.getTag();
		}
		PositionInfo positionInfo = (PositionInfo)positions.get(position);
		holder.text.setText(positionInfo.getPosName());
		// The comparison uses the list index, so the highlight stays on that index if the list is
		// changed.
		if (selectedPosition == position) {
			convertView.setBackgroundColor(Color.YELLOW);
		} else {
			// The reset is needed because a recycled view may still carry the yellow background of
			// a previously selected row.
			convertView.setBackgroundColor(Color.TRANSPARENT);
		}
		return convertView;
	}
}
