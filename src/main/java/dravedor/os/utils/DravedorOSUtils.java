/*
 * Requests a token for a user from a token service on the master domain's host and returns the
 * response's "result" string. The request carries an MD5 hash of the current session's user id,
 * with the given userId URL-encoded as a query parameter.
 */
package dravedor.os.utils;

import com.alibaba.fastjson.JSONObject;
import com.gongqilink.util.HttpUtils;

import dravedor.erp.framework.security.UserSession;
import dravedor.erp.framework.tools.MD5Helper;
import dravedor.os.domain.DomainInfo;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class DravedorOSUtils {

	public static String generateToken(String userId) {
		
		DomainInfo masterDomain = DomainUtils.getMasterDomain();
		
		String token = MD5Helper.md5Hex(UserSession.current().getUserId(), "<TOKEN_SALT>");
		// 令牌服务端口为主域端口前两位加"001"
		String url = String.format(
								"http://%s:%s/token/createToken?token=%s&userId=%s", 
								masterDomain.getIp(), 
								String.valueOf(masterDomain.getPort()).substring(0, 2) + "001",
								token,
								encodeQueryValue(userId));
		
		String responseBody;
		try {
			responseBody = HttpUtils.sendGet(url);
		} catch (IOException e) {
			throw new RuntimeException("获取Token错误", e);
		}
		
		// An empty or non-JSON body makes parseObject return null or throw, so the getString call
		// fails.
		JSONObject response = JSONObject.parseObject(responseBody);
		
		return response.getString("result");
	}

	/**
	 * Returns null for null input, which String.format then writes as the text "null".
	 */
	private static String encodeQueryValue(String value) {
		if (value == null) {
			return null;
		}
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
	
}
