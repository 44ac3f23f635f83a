/*
 * Public service calls. Version checks go to the service URL with only the app signature. The
 * password lookup and push messages use the company URL without a login. Services info and advice
 * use the logged-in signed company request. Replies are read as "version|url|notes", as XML
 * models, or as a "1" success flag.
 */
package cn.belbevia.comJob.api;

import cn.belbevia.comJob.local.AppConfig;
import cn.belbevia.comJob.model.GetPwdInfo;
import cn.belbevia.comJob.model.PushMsgInfo;
import cn.belbevia.comJob.model.ServicesInfo;

/**
 * 公共服务：版本、找回密码、服务信息、意见反馈、推送消息
 */
public final class ServiceApi {

	/**
	 * 应答"版本|下载地址|更新说明"，没有新版本时应答"0"；失败返回null
	 */
	static String[] splitVersion(String reply) {
		// The limit of 3 keeps any further '|' inside the notes, so "2.1|url|a|b" splits into
		// "2.1", "url" and "a|b".
		String[] data = reply.split("\\|", 3);
		if (data.length == 3) {
			return data;
		}
		// "0" becomes {"0", "", ""} so callers can test element 0. Anything else with fewer than
		// three parts, such as "", gives null.
		return reply.equals("0") ? new String[] { "0", "", "" } : null;
	}

	public String[] checkLatestVersion() {
		return splitVersion(SignedRequest.request(new String[] { "action", "softVersion" },
				new String[] { "checkVersion", AppConfig.versionName }));
	}

	/**
	 * 求职版APK的版本与下载地址
	 */
	public String[] checkJobApk() {
		String[] data = splitVersion(SignedRequest.request(new String[] { "action" }, new String[] { "checkJobApk" }));
		// Treats both a failed check and "no new version" as null, so a non-null result always
		// carries a version.
		return data == null || data[0].equals("0") ? null : data;
	}

	/**
	 * 按手机号查找单位；没有时返回null
	 */
	public static GetPwdInfo getPwdInfo(String mobile) {
		// Called before login, so only the app signature is used.
		String xml = SignedRequest.postCompanyFixedKey(new String[] { "action", "mobile" },
				new String[] { "getPwdInfo", mobile });
		return (GetPwdInfo) XmlReplies.toObject(xml, "GetPwdInfo", GetPwdInfo.class);
	}

	public ServicesInfo getServicesInfo() {
		String xml = SignedRequest.postCompany(new String[] { "action" }, new String[] { "getServicesInfo" });
		return (ServicesInfo) XmlReplies.toObject(xml, "ServicesInfo", ServicesInfo.class);
	}

	public Boolean addAdvice(String advice) {
		// Only the exact reply "1" counts as success.
		return SignedRequest.postCompany(new String[] { "action", "advice" },
				new String[] { "addAdvice", advice }).equals("1");
	}

	public PushMsgInfo getPushMsgInfo(String comId) {
		String xml = SignedRequest.postCompanyFixedKey(new String[] { "action", "comId" },
				new String[] { "getPushMsg", comId });
		return (PushMsgInfo) XmlReplies.toObject(xml, "PushMsgInfo", PushMsgInfo.class);
	}

}
