/*
 * Posts to a web service whose URL ends with the method name taken from values[0]. The action is
 * also sent in the body and the signature like any other request, signed with only the app
 * signature.
 */
package cn.belbevia.comJob.api;

/**
 * 站点的Web服务（注册、找回密码）：表单POST到服务地址/action，应答为XML，如 &lt;int&gt;1&lt;/int&gt;
 */
public final class WebServiceClient {

	public static final String SERVICE_URL = "http://recruit.example/ws/ComService.asmx/";

	/**
	 * keys[0]必须是"action"，其值为Web服务的方法名
	 */
	public static String request(String[] keys, String[] values) {
		return SignedRequest.post(SERVICE_URL + values[0], keys, values, null, "");
	}
}
