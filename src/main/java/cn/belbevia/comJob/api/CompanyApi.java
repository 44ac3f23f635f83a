/*
 * Fetches company data through SignedRequest.postCompany, which signs each call with the stored
 * login id and key. The XML reply is parsed into a model by XmlReplies, giving null for a non-XML
 * or unparsable reply. getSearchInitInfo is static, while loadCompanyInfo needs an instance.
 */
package cn.belbevia.comJob.api;

import cn.belbevia.comJob.model.CompanyInfo;
import cn.belbevia.comJob.model.SearchInitInfo;

/**
 * 单位信息
 */
public final class CompanyApi {

	/**
	 * 登录后的搜索初始化信息（默认城市、热门搜索词）
	 */
	public static SearchInitInfo getSearchInitInfo(String type) {
		String xml = SignedRequest.postCompany(new String[] { "action", "type" }, new String[] { "getSearchInit", type });
		return (SearchInitInfo) XmlReplies.toObject(xml, "SearchInitInfo", SearchInitInfo.class);
	}

	public CompanyInfo loadCompanyInfo() {
		String xml = SignedRequest.postCompany(new String[] { "action" }, new String[] { "getCompanyInfo" });
		return (CompanyInfo) XmlReplies.toObject(xml, "CompanyInfo", CompanyInfo.class);
	}
}
