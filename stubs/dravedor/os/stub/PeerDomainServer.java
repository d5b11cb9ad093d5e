// Stand-in for the master domain of domains.properties: its web services answer a POST with the
// JSON body they received, and its token service hands out a new random token.
package dravedor.os.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import dravedor.os.domain.DomainInfo;
import dravedor.os.utils.DomainUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class PeerDomainServer {

	public static void main(String[] args) throws IOException {
		DomainInfo master = DomainUtils.getMasterDomain();
		HttpServer web = HttpServer.create(new InetSocketAddress(master.getIp(), master.getPort()), 0);
		web.createContext("/DravedorERP/web/", exchange -> reply(exchange, exchange.getRequestBody().readAllBytes()));
		web.start();
		int tokenPort = Integer.parseInt(String.valueOf(master.getPort()).substring(0, 2) + "001");
		HttpServer token = HttpServer.create(new InetSocketAddress(master.getIp(), tokenPort), 0);
		token.createContext("/token/createToken", exchange -> reply(exchange,
				("{\"result\":\"" + UUID.randomUUID() + "\"}").getBytes(StandardCharsets.UTF_8)));
		token.start();
		System.out.println("peer domain on " + master.getPort() + ", token service on " + tokenPort);
	}

	private static void reply(HttpExchange exchange, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

}
