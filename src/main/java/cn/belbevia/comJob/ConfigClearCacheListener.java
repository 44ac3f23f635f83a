/*
 * On confirmation, deletes the locally stored positions, drops the company info held in Session,
 * then reports success with a toast.
 */
package cn.belbevia.comJob;

import android.content.DialogInterface;

import cn.belbevia.comJob.local.CommonUi;
import cn.belbevia.comJob.local.PositionDao;
import cn.belbevia.comJob.local.Session;

/**
 * 清除企业数据缓存确认对话框事件监听器
 */
final class ConfigClearCacheListener implements DialogInterface.OnClickListener {

	final ConfigActivity activity;

	ConfigClearCacheListener(ConfigActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialogInterface, int which) {
		// The DAO is created on first use and kept on the activity for later calls.
		if (activity.positionDao == null)
			activity.positionDao = new PositionDao(activity.context);
		activity.positionDao.deletePositions();
		Session.companyInfo = null;
		CommonUi.showToast(activity.context, R.string.config_clearCompanyCache_ok);
	}

}
