/*
 * Displays the account's service information. If Session.servicesInfo is already set, it is
 * rendered at once with no request. Otherwise refresh() starts MoreServicesLoadTask, but only
 * after the login and network check passes. The left and right title buttons share one
 * MoreServicesClickListener.
 */
package cn.belbevia.comJob;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.belbevia.comJob.api.ServiceApi;
import cn.belbevia.comJob.local.CommonUi;
import cn.belbevia.comJob.local.Session;
import cn.belbevia.comJob.model.ServicesInfo;

/**
 * 服务信息：已取得的信息保存在Session中，右边按钮重新加载
 */
public class MoreServicesActivity extends Activity {
	Context context;
	ServiceApi api;
	ProgressDialog progressDialog;
	View contentView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more_services);
		context = this;
		api = new ServiceApi();
		((TextView) findViewById(R.id.comm_title)).setText(R.string.more_services);
		View.OnClickListener clickListener = new MoreServicesClickListener(this);
		findViewById(R.id.comm_left).setOnClickListener(clickListener);
		findViewById(R.id.comm_right).setOnClickListener(clickListener);
		// contentView must be assigned before the cache check below, because showServices writes
		// into it right away.
		contentView = findViewById(R.id.more_services_content);
		progressDialog = CommonUi.createProgressDialog(context, R.string.comm_requestData);
		if (Session.servicesInfo != null) {
			showServices(Session.servicesInfo);
		} else {
			refresh();
		}
	}

	/**
	 * Fills the nine placeholders of more_services_content in the argument order shown, then makes
	 * the content visible. The view is cast to TextView, so the layout must declare
	 * more_services_content as one.
	 */
	void showServices(ServicesInfo info) {
		((TextView) contentView).setText(getString(R.string.more_services_content, info.getUserName(),
				info.getMemberFlag(), info.getBeginAndEndDate(), info.getMaxPosition(), info.getMaxResume(),
				info.getServiceUserName(), info.getPhone(), info.getSitePhone(), info.getSupportPhone()));
		contentView.setVisibility(View.VISIBLE);
	}

	/**
	 * When the check fails nothing is requested, and contentView keeps whatever visibility the
	 * layout gives it.
	 */
	void refresh() {
		if (CommonUi.checkLoginAndNetwork(context)) {
			new MoreServicesLoadTask(this).execute();
		}
	}
}
