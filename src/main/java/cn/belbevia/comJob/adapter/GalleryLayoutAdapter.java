/*
 * Supplies a Gallery with one page per layout resource id. getCount is the array length, getItem
 * returns the id at that index, getItemId returns the index itself, and getView inflates the
 * layout for that index.
 */
package cn.belbevia.comJob.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;

/**
 * Gallery的布局文件适配器
 */
public final class GalleryLayoutAdapter extends BaseAdapter {

	private Context context;
	
	private int[] layoutIds;
	
	/**
	 * 构造函数
	 * 
	 * @param context 调用环境
	 * @param layoutIds item的布局文件id数组
	 */
	public GalleryLayoutAdapter(Context context,
			int[] layoutIds) {
		super();
		this.context = context;
		this.layoutIds = layoutIds;
	}

	@Override
	public final int getCount() {
		return layoutIds.length;
	}

	@Override
	public final Object getItem(int position) {
		return layoutIds[position];
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(context);
        // Every page fills the Gallery in both directions.
        convertView = inflater.inflate(layoutIds[position], null);
        convertView.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.FILL_PARENT,
        		Gallery.LayoutParams.FILL_PARENT));
        return convertView;
	}
}
