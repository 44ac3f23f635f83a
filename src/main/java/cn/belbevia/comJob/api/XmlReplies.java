/*
 * Turns raw reply strings into models. Any reply that does not start with "<", including "" from a
 * failed request, becomes null before parsing. toObject also turns parse errors into null.
 * toCodeMessage splits a "code|message" reply.
 */
package cn.belbevia.comJob.api;

import java.util.List;

import cn.belbevia.comJob.model.PageInfo;
import cn.belbevia.comJob.util.CommonUtils;

/**
 * 把XML应答读成模型类；空应答或无法解析时为null
 */
final class XmlReplies {

	static Object toObject(String xml, String tag, Class castClass) {
		if (xml == null || !xml.startsWith("<")) {
			return null;
		}
		try {
			return CommonUtils.xmlToObject(xml, tag, castClass);
		} catch (Exception e) {
			System.out.println("xmlToObject fail:" + e.toString());
			return null;
		}
	}

	/**
	 * &lt;list&gt;&lt;Tag&gt;…&lt;/Tag&gt;…&lt;/list&gt;
	 */
	static List toList(String xml, String tag, Class castClass) {
		if (xml == null || !xml.startsWith("<")) {
			return null;
		}
		// Parses item elements under a "list" root into an ArrayList of castClass; unlike
		// toObject, exceptions from xmlToTwoObjects are not caught here.
		return (List) CommonUtils.xmlToTwoObjects(xml, "list", java.util.ArrayList.class, tag, castClass);
	}

	static PageInfo toPageInfo(String xml) {
		return (PageInfo) toObject(xml, "PageInfo", PageInfo.class);
	}

	/**
	 * 应答"代码|消息"
	 */
	static String[] toCodeMessage(String reply) {
		// The limit of 2 keeps any '|' in the message, so "0|a|b" gives "0" and "a|b"; a reply
		// with no '|' gives null.
		String[] data = reply.split("\\|", 2);
		return data.length == 2 ? data : null;
	}
}
