/*
 * Loads one position's details for the show screen. The progress dialog shows first, and
 * doInBackground fetches the position by activity.posId. onPostExecute closes the dialog, then
 * fills each field's TextView and reveals the content view.
 */
package cn.belbevia.comJob;

import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import cn.belbevia.comJob.local.CommonUi;
import cn.belbevia.comJob.model.PositionInfo;

final class PositionShowLoadTask extends AsyncTask<Object, Object, Object> {
	
    final PositionShowActivity activity;
    
	PositionShowLoadTask(PositionShowActivity activity) {
		super();
		this.activity = activity;
	}
	
	/**
	 * Runs off the main thread. onPostExecute reads a null return as a failed request.
	 */
	protected final Object doInBackground(Object... params) {
	    return activity.api.getPosition(activity.posId);
	}

    protected final void onPostExecute(Object result) {
        PositionInfo positionInfo = (PositionInfo)result;
        // The dialog is dismissed before the null check, so it closes on both outcomes.
        activity.progressDialog.dismiss();
        if(positionInfo == null) {
            CommonUi.showToast(activity.context, R.string.comm_requestError);
            // On failure a toast is shown and the content is not revealed. On success the date
            // line below joins the update date and the stop date around a fixed separator.
            return;
        }
        ((TextView)activity.findViewById(R.id.position_show_posName)).setText(positionInfo.getPosName());
        ((TextView)activity.findViewById(R.id.position_show_posNumber)).setText(positionInfo.getPosNumber());
        ((TextView)activity.findViewById(R.id.position_show_deptName)).setText(positionInfo.getDeptName());
        ((TextView)activity.findViewById(R.id.position_show_degree)).setText(positionInfo.getReqDegreeName());
        ((TextView)activity.findViewById(R.id.position_show_workYear)).setText(positionInfo.getReqWorkYearName());
        ((TextView)activity.findViewById(R.id.position_show_jobLocation)).setText(positionInfo.getJobLocation());
        ((TextView)activity.findViewById(R.id.position_show_salary)).setText(positionInfo.getSalaryName());
        ((TextView)activity.findViewById(R.id.position_show_date)).setText(positionInfo.getUpdateDateStr() + " 至 " + positionInfo.getStopDateStr());
        ((TextView)activity.findViewById(R.id.position_show_email)).setText(positionInfo.getReceiveEmailShow());
        ((TextView)activity.findViewById(R.id.position_show_phone)).setText(positionInfo.getContactPhoneShow());
        ((TextView)activity.findViewById(R.id.position_show_address)).setText(positionInfo.getAddressShow());
        ((TextView)activity.findViewById(R.id.position_show_intro)).setText(positionInfo.getPosIntroHtml());
        // The content is revealed only after every field is filled.
        activity.contentView.setVisibility(View.VISIBLE);
    }

	/**
	 * 操作前准备
	 */
	@Override
	protected final void onPreExecute() {
		// Runs on the main thread before doInBackground, so the dialog is up before the request
		// starts.
		activity.progressDialog.show();
	}
}
