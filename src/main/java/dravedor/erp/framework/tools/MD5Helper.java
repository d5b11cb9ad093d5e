/*
 * Salted MD5: the salt is appended after the text, not before, then hashed.
 */
package dravedor.erp.framework.tools;

import org.apache.commons.codec.digest.DigestUtils;

public class MD5Helper {

	/**
	 * 文本加盐后的MD5，十六进制小写
	 */
	public static String md5Hex(String text, String salt) {
		return DigestUtils.md5Hex(text + salt);
	}

}
