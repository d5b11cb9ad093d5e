/*
 * Value holder with no setters: a domain's ip, port and access token, built by DomainUtils from
 * domains.properties.
 */
package dravedor.os.domain;

/**
 * 数字域
 */
public class DomainInfo {

	private String ip;

	private int port;

	private String accessToken;

	public DomainInfo(String ip, int port, String accessToken) {
		this.ip = ip;
		this.port = port;
		this.accessToken = accessToken;
	}

	public String getIp() {
		return ip;
	}

	public int getPort() {
		return port;
	}

	public String getAccessToken() {
		return accessToken;
	}

}
