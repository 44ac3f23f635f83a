/*
 * Serves the resume search, the four resume libraries (Apply, Invite, Down, Favor) and
 * resume-detail actions over signed company requests. searchResumes and each get…PageInfo method
 * return a PageInfo. The list methods take an ids string and a page number, send what getCsvPage
 * derives from them, and parse the reply with the element tag and model class for that kind.
 * addFavor, sendInvite and sendFailure return true only on the exact reply "1".
 */
package cn.belbevia.comJob.api;

import java.util.List;

import cn.belbevia.comJob.model.ContactDownInfo;
import cn.belbevia.comJob.model.PageInfo;
import cn.belbevia.comJob.model.ResumeApplyInfo;
import cn.belbevia.comJob.model.ResumeDownInfo;
import cn.belbevia.comJob.model.ResumeFavorInfo;
import cn.belbevia.comJob.model.ResumeInfo;
import cn.belbevia.comJob.model.ResumeInviteInfo;
import cn.belbevia.comJob.model.ShowResumeInfo;
import cn.belbevia.comJob.util.CommonUtils;

/**
 * 简历：搜索、简历库、简历详情及其操作
 */
public final class ResumeApi {

	private static String post(String[] keys, String[] values) {
		return SignedRequest.postCompany(keys, values);
	}

	/**
	 * Each library passes the same kind string here and to page, which keeps its page-info call
	 * and list call paired.
	 */
	private static PageInfo pageInfo(String kind) {
		return XmlReplies.toPageInfo(post(new String[] { "action", "kind" }, new String[] { "getResumePageInfo", kind }));
	}

	/**
	 * tag is the XML element of each item and castClass the model it becomes; for example,
	 * "Invite" uses the tag ResumeInviteInfo and the class ResumeInviteInfo.
	 */
	private static List page(String kind, String ids, int page, String tag, Class castClass) {
		String xml = post(new String[] { "action", "kind", "ids" },
				new String[] { "getResumes", kind, CommonUtils.getCsvPage(ids, page) });
		return XmlReplies.toList(xml, tag, castClass);
	}

	/**
	 * 搜索简历，应答找到的简历ID
	 */
	public PageInfo searchResumes(int cityId, String keyword, int type) {
		// cityId and type are sent as decimal strings, so 110 becomes "110".
		return XmlReplies.toPageInfo(post(new String[] { "action", "cityId", "keyword", "type" },
				new String[] { "searchResumes", Integer.toString(cityId), keyword, Integer.toString(type) }));
	}

	/**
	 * 搜索结果的一页
	 */
	public List loadPage(String ids, int page) {
		// Search pages use their own action, getSearchResumes, rather than the getResumes action
		// used by the libraries.
		String xml = post(new String[] { "action", "ids" }, new String[] { "getSearchResumes", CommonUtils.getCsvPage(ids, page) });
		return XmlReplies.toList(xml, "ShowResumeInfo", ShowResumeInfo.class);
	}

	public PageInfo getApplyPageInfo() {
		return pageInfo("Apply");
	}

	public List<ResumeApplyInfo> getApplyResumes(String ids, int page) {
		return page("Apply", ids, page, "ResumeApplyInfo", ResumeApplyInfo.class);
	}

	public PageInfo getInvitePageInfo() {
		return pageInfo("Invite");
	}

	public List getInviteResumes(String ids, int page) {
		return page("Invite", ids, page, "ResumeInviteInfo", ResumeInviteInfo.class);
	}

	public PageInfo getDownPageInfo() {
		return pageInfo("Down");
	}

	public List getDownResumes(String ids, int page) {
		return page("Down", ids, page, "ResumeDownInfo", ResumeDownInfo.class);
	}

	public PageInfo getFavorPageInfo() {
		return pageInfo("Favor");
	}

	public List getFavorResumes(String ids, int page) {
		return page("Favor", ids, page, "ResumeFavorInfo", ResumeFavorInfo.class);
	}

	public ResumeInfo getResumeInfo(String resumeId, String viewFrom) {
		String xml = post(new String[] { "action", "resumeId", "viewFrom" },
				new String[] { "getResumeInfo", resumeId, viewFrom });
		// A reply that does not start with "<", such as "" after a failure, gives null. Unlike
		// XmlReplies.toObject, this path does not catch exceptions thrown by xmlToResumeInfo.
		return xml.startsWith("<") ? (ResumeInfo) CommonUtils.xmlToResumeInfo(xml) : null;
	}

	public ContactDownInfo getContactInfo(String userId) {
		// The user id is sent under the key "resumeUserId".
		String xml = post(new String[] { "action", "resumeUserId" }, new String[] { "downloadContact", userId });
		return (ContactDownInfo) XmlReplies.toObject(xml, "ContactDownInfo", ContactDownInfo.class);
	}

	public boolean addFavor(String resumeId, String posId, String viewFrom) {
		// True only for the exact reply "1"; any other reply, including "", is false.
		return post(new String[] { "action", "resumeId", "posId", "viewFrom" },
				new String[] { "addFavor", resumeId, posId, viewFrom }).equals("1");
	}

	public boolean sendInvite(String resumeId, String posId, String viewFrom, String msg) {
		return post(new String[] { "action", "resumeId", "posId", "viewFrom", "msg" },
				new String[] { "sendInvite", resumeId, posId, viewFrom, msg }).equals("1");
	}

	public boolean sendFailure(String resumeId, String viewFrom) {
		return post(new String[] { "action", "resumeId", "viewFrom" },
				new String[] { "sendFailure", resumeId, viewFrom }).equals("1");
	}
}
