/*
 * Lists PositionInfo entries by position name in the lv_item_txt layout with black text. Every
 * element of the untyped List must be a PositionInfo, or the cast in getView throws
 * ClassCastException. Rows are recycled through a TextHolder kept in the view tag.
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
 * 写入PositionInfo的适配器
 */
public final class PositionAdapter extends BaseAdapter {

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
	public PositionAdapter(Context context, List positions) {
		super();
		this.positions = positions;
		this.itemLayout = R.layout.lv_item_txt;
		this.context = context;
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
		// The id is the list index, not the PositionInfo's posId.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		TextHolder holder;
		if (convertView == null) {
			holder = new TextHolder();
			convertView = LayoutInflater.from(context).inflate(itemLayout, null);
			holder.text = (TextView)convertView.findViewById(R.id.lv_item_txt);
			// The spinner and its list are light: the dark theme's light text would not show.
			holder.text.setTextColor(Color.BLACK);
			convertView.setTag(holder);
		} else {
			holder = (TextHolder)convertView.getTag();
		}
		// The view is rebuilt from the current element on each call, so changes to the list show
		// after the next redraw.
		PositionInfo positionInfo = (PositionInfo)positions.get(position);
		holder.text.setText(positionInfo.getPosName());
		return convertView;
	}
}
