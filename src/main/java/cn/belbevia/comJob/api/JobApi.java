/*
 * Wraps the company's position-management calls. Each call sends an "action" plus its parameters
 * through the signed company request. The reply is read as a position list, page info, a
 * code|message pair, or a plain "1" success flag. The paged list sends only what
 * CommonUtils.getCsvPage derives from the ids string and page number.
 */
package cn.belbevia.comJob.api;

import java.util.List;

import cn.belbevia.comJob.model.PageInfo;
import cn.belbevia.comJob.model.PositionInfo;
import cn.belbevia.comJob.util.CommonUtils;

/**
 * 职位管理
 */
public final class JobApi {

	/**
	 * Every call in this class goes through postCompany, so it depends on a stored login id and
	 * key.
	 */
	private static String post(String[] keys, String[] values) {
		return SignedRequest.postCompany(keys, values);
	}

	private static List toPositions(String xml) {
		return XmlReplies.toList(xml, "PositionInfo", PositionInfo.class);
	}

	/**
	 * 招聘中的职位（也供简历详情里选职位用）
	 */
	public List getDoingPositions() {
		return toPositions(post(new String[] { "action", "state" }, new String[] { "getPositions", "doing" }));
	}

	/**
	 * 暂存的职位
	 */
	public List getTempPositions() {
		return toPositions(post(new String[] { "action", "state" }, new String[] { "getPositions", "temp" }));
	}

	public PageInfo getStopedPageInfo() {
		return XmlReplies.toPageInfo(post(new String[] { "action" }, new String[] { "getStopedPageInfo" }));
	}

	public List getPositionsByPage(String ids, int page) {
		// Only the result of getCsvPage for this page is sent under "ids", not the whole ids
		// string.
		return toPositions(post(new String[] { "action", "ids" },
				new String[] { "getPositionsByIds", CommonUtils.getCsvPage(ids, page) }));
	}

	public PositionInfo getPosition(String posId) {
		return (PositionInfo) XmlReplies.toObject(post(new String[] { "action", "posId" }, new String[] { "getPosition", posId }),
				"PositionInfo", PositionInfo.class);
	}

	/**
	 * 刷新所选职位的日期，应答{代码, 消息}
	 */
	public String[] updatePositions(String ids) {
		// Gives null when the reply has no '|', for example the "" a failed request returns.
		return XmlReplies.toCodeMessage(post(new String[] { "action", "ids" }, new String[] { "updatePositions", ids }));
	}

	public String[] updateAllPositions() {
		return XmlReplies.toCodeMessage(post(new String[] { "action" }, new String[] { "updateAllPositions" }));
	}

	/**
	 * 停止招聘所选职位
	 */
	public Boolean stopPositions(String ids) {
		// True only for the exact reply "1"; "" from a failed request gives false, never null.
		return post(new String[] { "action", "ids" }, new String[] { "stopPositions", ids }).equals("1");
	}

	/**
	 * 开始招聘所选（暂存或已停招的）职位
	 */
	public String[] startPositions(String ids) {
		return XmlReplies.toCodeMessage(post(new String[] { "action", "ids" }, new String[] { "startPositions", ids }));
	}
}
