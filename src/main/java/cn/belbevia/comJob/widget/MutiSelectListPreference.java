package cn.belbevia.comJob.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.preference.ListPreference;
import android.util.AttributeSet;

import cn.belbevia.comJob.R;

/**
 * a list input with checkbox
 * 
 */
// 在对话框中增加了多行显示， 并用逗号分隔
public class MutiSelectListPreference extends ListPreference {
	/**
	 * The stored value holds one slot per entry, in entry order, each followed by a comma: the
	 * entry value if checked, "_" if not.
	 */
	private Context context;
	private CharSequence summaryText = "";
	boolean checked[];// 用来标记用户选择的项
	private int n;// 总共的选择项数目
	private CharSequence[] entries;
	private CharSequence[] entryValues;

	public MutiSelectListPreference(Context context) {
		super(context);
		this.context = context;
		// Made in code, the entries are set after construction; they are read when the dialog opens.
	}

	public MutiSelectListPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initEntries();
	}

	private void updateSummary() {
		// Checked labels are joined with a full-width comma and the trailing one is dropped; with
		// nothing checked the config_push_week_summary string is shown.
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < n; i++) {
			if (checked[i])
				sb.append(entries[i] + "，");
		}
		if (sb.length() != 0)
			summaryText = sb.subSequence(0, sb.length() - 1);
		else
			summaryText = context.getString(R.string.config_push_week_summary);
		setSummary(summaryText);
	}

	private void initEntries() {
		entries = getEntries();
		entryValues = getEntryValues();
		if (entries == null || entryValues == null
				|| entries.length != entryValues.length) {
			// Thrown when the entries or values are missing or of unequal length.
			throw new IllegalStateException(
					"ListPreference requires an entries array "
							+ "and an entryValues array which are both the same length");
		}
		n = entries.length;
		checked = new boolean[n];
		restoreChecked();
	}

	private void restoreChecked() {
		// A fresh array clears any unsaved ticks from a cancelled dialog.
		checked = new boolean[n];
		String valueCur = getValue();
		if(valueCur != null && valueCur.trim().length() != 0){
			String[] wdays = valueCur.split(",");
			// split drops the trailing empty part, so "1,_,3," yields three parts; any other count
			// leaves every item unchecked.
			if(wdays != null && wdays.length == n){
				for(int j=0;j<n;j++){
					if(entryValues[j].equals(wdays[j])){
						checked[j] = true;
					}
				}
			}
		}
	}

	@Override
	protected void onDialogClosed(boolean positiveResult) {
		if (positiveResult && n != 0) {
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < n; i++) {
				sb.append((checked[i] ? entryValues[i] : "_") + ",");
			}
			// The listener receives the StringBuilder, not a String.
			if (callChangeListener(sb)) {
				setValue(sb.toString());
				updateSummary();
			}
		}
	}

	@Override
	protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
		// Reloading the entries and the saved value makes the dialog start from what was last saved.
		initEntries();
		builder.setMultiChoiceItems(entries, checked, new MultiChoiceListener(
				this));
	}

	@Override
	public void setSummary(int summaryResId) {
		initEntries();
		updateSummary();
		// The resource summary is used only when summaryText came out empty.
		if (summaryText.length() == 0)
			super.setSummary(summaryResId);
	}
}
