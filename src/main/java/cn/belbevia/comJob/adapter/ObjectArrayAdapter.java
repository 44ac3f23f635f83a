/*
 * Shows an array of arbitrary objects, one TextView per row, using each item's toString(). The
 * given row layout must contain a TextView with id lv_item_txt. New rows store a TextHolder in
 * their tag, and recycled rows reuse it instead of looking the view up again.
 */
package cn.belbevia.comJob.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.belbevia.comJob.R;

/**
 * 以对象数组为资源的适配器
 * 
 * 每个item只是一个TextView
 */
public final class ObjectArrayAdapter extends BaseAdapter {

	// 数据
	private Object[] items;
	// 上下文
	private Context context;
	// itemLayout
	private int layoutId;
	
	/**
	 * 构造函数
	 * 
	 * @param context 调用环境
	 * @param items 绑定数据
	 * @param layoutId 每个item的布局文件id
	 */
	public ObjectArrayAdapter(Context context, Object[] items, int layoutId) {
		super();
		this.context = context;
		this.items = items;
		this.layoutId = layoutId;
	}

	@Override
	public final int getCount() {
		return items.length;
	}

	@Override
	public final Object getItem(int position) {
		return items[position];
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		TextHolder holder;
		// Only a row the ListView has never built is inflated; a recycled row arrives with its
		// holder already in the tag.
		if (convertView == null) {
			holder = new TextHolder();
			convertView = LayoutInflater.from(context).inflate(layoutId, null);
			holder.text = (TextView)convertView.findViewById(R.id.lv_item_txt);
			convertView.setTag(holder);
		} else {
			holder = (TextHolder)convertView.getTag();
		}
		// The text is set on every call, so a recycled row never keeps the previous item's text.
		holder.text.setText(items[position].toString());
		return convertView;
	}
}
