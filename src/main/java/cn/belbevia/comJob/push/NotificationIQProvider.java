/*
 * Builds a NotificationIQ from the incoming XML stream, keeping only the title text.
 */
package cn.belbevia.comJob.push;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;

/**
 * 把收到的notification元素解析为NotificationIQ（只取标题）；解析到notification的结束标签为止
 */
public final class NotificationIQProvider implements IQProvider {

	@Override
	public IQ parseIQ(XmlPullParser parser) throws Exception {
		NotificationIQ notice = new NotificationIQ();
		// Reads events past the opening element until the notification end tag; children other
		// than title are skipped, and a repeated title overwrites the earlier one.
		while (true) {
			int event = parser.next();
			if (event == XmlPullParser.START_TAG) {
				if ("title".equals(parser.getName())) {
					notice.title = parser.nextText();
				}
			} else if (event == XmlPullParser.END_TAG && NotificationIQ.ELEMENT_NAME.equals(parser.getName())) {
				return notice;
			}
		}
	}
}
