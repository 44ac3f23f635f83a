package cn.belbevia.comJob;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import cn.belbevia.comJob.api.ServiceApi;
import cn.belbevia.comJob.model.ServicesInfo;

/**
 * 服务信息
 */
public class MoreServicesActivity extends Activity {
	Context context;
	ServiceApi api;
	ProgressDialog progressDialog;
	View contentView;

	void showServices(ServicesInfo info) {
	}

	void refresh() {
	}
}
