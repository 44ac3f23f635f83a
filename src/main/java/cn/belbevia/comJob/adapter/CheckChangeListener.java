/*
 * Records one checkbox's state in adapter.checkedItems under the list index it was created for.
 * PositionCheckAdapter makes a new listener on every getView call, so a recycled row always writes
 * to its current index.
 */
package cn.belbevia.comJob.adapter;

import android.widget.CompoundButton;

/**
 * 多选列表处理
 * 
 * <p>
 * 使用SparseBooleanArray记录每项的选中状态
 */
final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
	
	final PositionCheckAdapter adapter;
	private final int position;
	
	CheckChangeListener(PositionCheckAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	/**
	 * 当点击变化时
	 * 
	 * <ol>
	 * <li>点击项由false变为true时，记为已选
	 * <li>点击项由true变为false时，记为未选
	 * </ol>
	 */
	@Override
	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		if (isChecked) {
			// Unchecking stores false under the key rather than removing it; getSelectedPosIds
			// treats false and missing keys alike.
			adapter.checkedItems.put(this.position, true);
		} else {
			adapter.checkedItems.put(this.position, false);
		}
	}
}
