/*
 * Caches the single TextView of a text row; ObjectArrayAdapter, PositionAdapter and
 * SelectablePositionAdapter keep it in each row's tag.
 */
package cn.belbevia.comJob.adapter;

import android.widget.TextView;

/**
 * 只有text属性的Holder
 */
public final class TextHolder {

	public TextView text;
}
