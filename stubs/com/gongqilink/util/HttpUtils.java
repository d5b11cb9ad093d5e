// Stand-in for the outside HTTP helper that DravedorOSUtils calls; hands the GET on to httpclient.
package com.gongqilink.util;

import java.io.IOException;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;

public class HttpUtils {

	public static String sendGet(String url) throws IOException {
		try (CloseableHttpClient client = HttpClients.createDefault()) {
			return EntityUtils.toString(client.execute(new HttpGet(url)).getEntity(), "UTF-8");
		}
	}

}
