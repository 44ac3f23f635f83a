package cn.belbevia.comJob.push;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.util.StringUtils;

/**
 * 推送通知IQ（notification, androidpn:iq:notification）：id、apiKey、标题、内容、链接
 */
public final class NotificationIQ extends IQ {

	static final String ELEMENT_NAME = "notification";
	static final String NAMESPACE = "androidpn:iq:notification";

	String id;
	String apiKey;
	String title;
	String message;
	String uri;

	@Override
	public String getChildElementXML() {
		StringBuilder buf = new StringBuilder("<" + ELEMENT_NAME + " xmlns=\"" + NAMESPACE + "\">");
		append(buf, "id", id);
		append(buf, "apiKey", apiKey);
		append(buf, "title", title);
		append(buf, "message", message);
		append(buf, "uri", uri);
		return buf.append("</" + ELEMENT_NAME + ">").toString();
	}

	private static void append(StringBuilder buf, String name, String value) {
		if (value != null) {
			buf.append("<" + name + ">").append(StringUtils.escapeForXML(value)).append("</" + name + ">");
		}
	}
}
