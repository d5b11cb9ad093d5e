/*
 * Reads domains.properties from the classpath root once, at class initialization, and builds
 * DomainInfo objects from the keys name.ip, name.port and name.accessToken; the key master holds
 * the name of the master domain.
 */
package dravedor.os.utils;

import dravedor.os.domain.DomainInfo;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

/**
 * 数字域配置，读取 domains.properties
 */
public class DomainUtils {

	/**
	 * If loading throws, class initialization fails and DomainUtils cannot be used afterwards.
	 */
	private static final Properties DOMAINS = load();

	/**
	 * @return 域不存在时为null
	 */
	public static DomainInfo getDomain(String name) {
		String ip = DOMAINS.getProperty(name + ".ip");
		if (ip == null) {
			return null;
		}
		// Only the ip key decides whether a domain exists; with an ip but no port,
		// Integer.parseInt(null) throws NumberFormatException.
		return new DomainInfo(ip, Integer.parseInt(DOMAINS.getProperty(name + ".port")), DOMAINS.getProperty(name + ".accessToken"));
	}

	public static DomainInfo getMasterDomain() {
		// With no master key, the lookup becomes "null.ip", which gives null unless such a key
		// exists.
		return getDomain(DOMAINS.getProperty("master"));
	}

	private static Properties load() {
		Properties properties = new Properties();
		try (InputStream in = DomainUtils.class.getResourceAsStream("/domains.properties")) {
			properties.load(in);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return properties;
	}

}
