/*
 * Fetches the positions in progress and, when any arrive, replaces the locally stored copy and
 * extends the itemList shared by the favor and invite adapters; it then opens the favor or invite
 * dialog depending on favorMode.
 */
package cn.belbevia.comJob;

import android.os.AsyncTask;

import java.util.List;

import cn.belbevia.comJob.model.PositionInfo;

/**
 * 职位列表异步加载任务<br>
 * doInBackground()异步加载并返回职位列表数据，
 * onPreExecute()显示进度框，onPostExecute()更新列表并弹出对应的对话框。
 */
final class PositionListTask extends AsyncTask {
	final ResumeShowActivity activity;
	
	PositionListTask(ResumeShowActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * 异步读取职位列表数据
	 */
	@Override
	protected final Object doInBackground(Object... params) {
		return activity.jobApi.getDoingPositions();
	}

	/**
	 * 异步读取完成后更新数据
	 */
	@Override
	protected final void onPostExecute(Object result) {
		@SuppressWarnings("unchecked")
		List<PositionInfo> list = (List<PositionInfo>) result;
		// A null or empty result leaves stored positions and itemList untouched, yet the dialog
		// below still opens.
		if(list != null && list.size() > 0) {
			activity.positionDao.deletePositions();
			activity.positionDao.savePositions(list);
			// addAll appends to whatever itemList already holds.
			activity.itemList.addAll(list);
			activity.favorAdapter.notifyDataSetChanged();
			activity.inviteAdapter.notifyDataSetChanged();
		}
		activity.requestDialog.cancel();
		if(activity.favorMode)
			activity.favorDialog.show();
		else
			activity.inviteDialog.show();
	}

	/**
	 * 发起异步读取之前显示进度框
	 */
	@Override
	protected final void onPreExecute() {
		activity.requestDialog.show();
	}
}
