package cn.belbevia.comJob.push;

import org.jivesoftware.smack.packet.IQ;

/**
 * 推送通知IQ（notification, androidpn:iq:notification）
 */
public final class NotificationIQ extends IQ {

	@Override
	public String getChildElementXML() {
		return "<notification xmlns=\"androidpn:iq:notification\"/>";
	}
}
