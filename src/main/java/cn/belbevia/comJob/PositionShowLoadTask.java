package cn.belbevia.comJob;

import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import cn.belbevia.comJob.local.CommonUi;
import cn.belbevia.comJob.model.PositionInfo;

/**
 * Loads one position by activity.posId and fills the detail screen's text views.
 */
final class PositionShowLoadTask extends AsyncTask<Object, Object, Object> {
	
    final PositionShowActivity activity;
    
	PositionShowLoadTask(PositionShowActivity activity) {
		super();
		this.activity = activity;
	}
	
	protected final Object doInBackground(Object aobj[]) {
	    return activity.api.getPosition(activity.posId);
	}

    protected final void onPostExecute(Object obj) {
        PositionInfo positioninfo = (PositionInfo)obj;
        // The dialog is dismissed before the null check, so it closes on failure too.
        activity.progressDialog.dismiss();
        if(positioninfo == null) {
            CommonUi.showToast(activity.context, R.string.comm_requestError);
            // On failure a toast is shown and the content is not revealed. On success the date
            // line below joins the update date and the stop date around a fixed separator.
            // String.valueOf turns a null update date into "null".
            return;
        }
        ((TextView)activity.findViewById(R.id.position_show_posName)).setText(positioninfo.getPosName());
        ((TextView)activity.findViewById(R.id.position_show_posNumber)).setText(positioninfo.getPosNumber());
        ((TextView)activity.findViewById(R.id.position_show_deptName)).setText(positioninfo.getDeptName());
        ((TextView)activity.findViewById(R.id.position_show_degree)).setText(positioninfo.getReqDegreeName());
        ((TextView)activity.findViewById(R.id.position_show_workYear)).setText(positioninfo.getReqWorkYearName());
        ((TextView)activity.findViewById(R.id.position_show_jobLocation)).setText(positioninfo.getJobLocation());
        ((TextView)activity.findViewById(R.id.position_show_salary)).setText(positioninfo.getSalaryName());
        ((TextView)activity.findViewById(R.id.position_show_date)).setText((new StringBuilder(String.valueOf(positioninfo.getUpdateDateStr()))).append(" \u81F3 ").append(positioninfo.getStopDateStr()).toString());
        ((TextView)activity.findViewById(R.id.position_show_email)).setText(positioninfo.getReceiveEmailShow());
        ((TextView)activity.findViewById(R.id.position_show_phone)).setText(positioninfo.getContactPhoneShow());
        ((TextView)activity.findViewById(R.id.position_show_address)).setText(positioninfo.getAddressShow());
        ((TextView)activity.findViewById(R.id.position_show_intro)).setText(positioninfo.getPosIntroHtml());
        // The content is revealed only after every field is filled.
        activity.contentView.setVisibility(View.VISIBLE);
    }

	/**
	 * 操作前准备
	 */
	@Override
	protected final void onPreExecute() {
		activity.progressDialog.show();
	}
}
