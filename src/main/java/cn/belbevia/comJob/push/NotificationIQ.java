/*
 * Models the push notification IQ, with a title as its only payload; NotificationIQProvider sets
 * the package-private title, and getChildElementXML serializes it.
 */
package cn.belbevia.comJob.push;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.util.StringUtils;

/**
 * 推送通知IQ（notification, androidpn:iq:notification）：标题
 */
public final class NotificationIQ extends IQ {

	static final String ELEMENT_NAME = "notification";
	static final String NAMESPACE = "androidpn:iq:notification";

	String title;

	@Override
	public String getChildElementXML() {
		StringBuilder buf = new StringBuilder("<" + ELEMENT_NAME + " xmlns=\"" + NAMESPACE + "\">");
		append(buf, "title", title);
		return buf.append("</" + ELEMENT_NAME + ">").toString();
	}

	/**
	 * A null value writes no element at all; other text is XML-escaped, so "A&B" becomes
	 * "A&amp;B".
	 */
	private static void append(StringBuilder buf, String name, String value) {
		if (value != null) {
			buf.append("<" + name + ">").append(StringUtils.escapeForXML(value)).append("</" + name + ">");
		}
	}
}
