/*
 * Reads the integer result code from a web-service reply, giving 0 for any reply it cannot match.
 */
package cn.belbevia.comJob.parser;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 解析Web服务应答中的结果码
 */
public final class ResultParser {

	/**
	 * The closing tag must repeat the opening tag's name through the backreference, and at most
	 * nine digits keep Integer.valueOf from overflowing.
	 */
	private static final Pattern CODE = Pattern.compile("^(?:<\\?xml[^>]*\\?>)?\\s*(?:<(\\w+)[^>]*>)?\\s*(-?\\d{1,9})\\s*(?:</\\1>)?$");

	/**
	 * "&lt;int&gt;1&lt;/int&gt;"或"1"给出1；空的或其他应答给出0（网络错误）
	 */
	public static Integer parseCode(String reply) {
		Matcher matcher = CODE.matcher(reply == null ? "" : reply.trim());
		return matcher.matches() ? Integer.valueOf(matcher.group(2)) : 0;
	}
}
