/*
 * Static helpers that show bottom-anchored short toasts, build progress dialogs that back and
 * outside touches cannot close, and gate actions on login and network state. The checks report
 * failure by returning false and also by showing a toast, so callers only test the result.
 * checkLoginAndNetwork finishes the current activity and opens the login screen when no user is
 * set. confirmExit exits only when called again within the repeat window kept by
 * CommonUtils.isRapidRepeat.
 */
package cn.belbevia.comJob.local;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.widget.Toast;

import cn.belbevia.comJob.LoginActivity;
import cn.belbevia.comJob.R;
import cn.belbevia.comJob.util.CommonUtils;

public final class CommonUi {
	/**
	 * The toast sits near the bottom, offset 10 px right and 100 px up.
	 */
	public static void showToast(Context context, int msgId) {
		Toast toast = Toast.makeText(context, msgId, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.BOTTOM, 10, 100);
		toast.show();
	}

	public static void showToastText(Context context, String msg) {
		Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.BOTTOM, 10, 100);
		toast.show();
	}

	public static boolean checkNetwork(Context context) {
		if (CommonUtils.isNetworkConnected(context)) {
			return true;
		} else {
			CommonUi.showToast(context, R.string.comm_netWorkFailTip);
			return false;
		}
	}

	public static ProgressDialog createProgressDialog(Context context, int msgId) {
		String msg = context.getResources().getString(msgId);
		return createProgressDialogWithText(context, msg);
	}

	public static ProgressDialog createProgressDialogWithText(Context context, String msg) {
		ProgressDialog progressDialog = new ProgressDialog(context);
		progressDialog.setMessage(msg);
		// Neither the back key nor a touch outside closes this dialog, so the caller must dismiss
		// it.
		progressDialog.setCancelable(false);
		progressDialog.setCanceledOnTouchOutside(false);
		return progressDialog;
	}

	public static boolean checkLoginAndNetwork(Context context) {
		// The cast requires an Activity; any other Context throws ClassCastException before the
		// session is checked.
		Activity subActivity = (Activity) context;

		// A user id of zero or below, which is the UserSession default, counts as not logged in.
		if (UserSession.getUserId() <= 0) {
			subActivity.startActivity(new Intent(context, LoginActivity.class));
			subActivity.finish();
			CommonUi.showToast(context, R.string.comm_softException);
			return false;
		} else {
			if (CommonUtils.isNetworkConnected(context)) {
				return true;
			} else {
				CommonUi.showToast(context, R.string.comm_netWorkFailTip);
				return false;
			}
		}
	}

	public static void confirmExit(Context context) {
		// The first press records its time and only shows the hint; a second press under 3000 ms
		// later exits.
		if (CommonUtils.isRapidRepeat()) {
			AppHelper.exitActivity(context);
		} else {
			CommonUi.showToast(context, R.string.comm_quitAgain);
		}
	}

	public static void showNetworkError(Context context) {
		Toast.makeText(context, R.string.comm_netWorkException, Toast.LENGTH_SHORT).show();
	}
}
