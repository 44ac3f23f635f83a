/*
 * Records each checkbox toggle from the multi-choice dialog into the preference's checked array,
 * which onDialogClosed later turns into the saved value.
 */
package cn.belbevia.comJob.widget;

import android.content.DialogInterface;

/**
 * a list input listener
 * 
 */
final class MultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener{

	final MutiSelectListPreference preference;
	
	MultiChoiceListener(MutiSelectListPreference preference){
		this.preference = preference;
	}
	
	public final void onClick(DialogInterface dialog, int which,
			boolean isChecked) {
		preference.checked[which] = isChecked;
	}

}
