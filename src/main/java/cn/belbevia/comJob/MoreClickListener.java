/*
 * Dispatches clicks on the More screen by view id, and ignores ids not listed. Most buttons open
 * one activity each. The check-version button calls activity.updater.checkUpdate only if
 * checkLoginAndNetwork passes, and the recommend button opens RecommendActivity only if
 * checkNetwork passes.
 */
package cn.belbevia.comJob;

import android.content.Intent;
import android.view.View;

import cn.belbevia.comJob.local.CommonUi;

final class MoreClickListener implements View.OnClickListener {

	final MoreActivity activity;
	
	MoreClickListener (MoreActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.but_more_version:
			activity.startActivity(new Intent(activity.context, MoreVersionActivity.class));
			break;
		case R.id.but_more_checkVersion:
			// The version check requires both login and network, while the recommend case below
			// requires only network.
			if (CommonUi.checkLoginAndNetwork(activity.context)) {
				activity.updater.checkUpdate();
			}
			break;
        case R.id.but_more_services:
        	activity.startActivity(new Intent(activity.context, MoreServicesActivity.class));
			break;
        case R.id.but_more_advice:
        	activity.startActivity(new Intent(activity.context, MoreAdviceActivity.class));
			break;
        case R.id.but_more_about:
        	activity.startActivity(new Intent(activity.context, MoreAboutActivity.class));
			break;
        case R.id.but_more_newFeature:
        	activity.startActivity(new Intent(activity.context, NewFeaturesActivity.class));
			break;
        case R.id.but_more_recommend:
        	// If the network check fails, no activity is started from this click.
        	if (CommonUi.checkNetwork(activity.context)) {
        		activity.startActivity(new Intent(activity.context, RecommendActivity.class));
        	}
        	break;
        case R.id.but_more_config:
        	activity.startActivity(new Intent(activity.context, ConfigActivity.class));
			break;
		}
	}
}
