/*
 * Starts two local HTTP servers that record each request, then calls DomainServiceCall.callService
 * and DravedorOSUtils.generateToken against them and checks the URI, header and body they sent.
 * The asserts need the domain dravedor to resolve to these servers with the access token
 * test-token. The recorded fields are static and each request overwrites them, so every test reads
 * them right after its own call.
 */
package dravedor.os.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import dravedor.erp.framework.exception.ERPException;
import dravedor.erp.framework.security.UserSession;
import dravedor.erp.gotmodel.util.SysDateHelper;
import dravedor.os.web.model.Request;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;

import org.apache.commons.codec.digest.DigestUtils;
import org.junit.BeforeClass;
import org.junit.Test;

public class DomainServicesTest {

	/**
	 * One field per serializer path; note stays null to check that null fields still appear in the
	 * body.
	 */
	public static class Order extends Request {
		public Date date;
		public Time time;
		public Timestamp stamp;
		public BigDecimal amount;
		public Date nullDate;
		public String note;
	}

	/**
	 * Last request seen by handle; static because handle is static and the tests read these fields
	 * after each call.
	 */
	private static String uri;
	private static String accessToken;
	private static String body;

	@BeforeClass
	public static void startDomain() throws IOException {
		// Both ports share one handler, and neither server is stopped here.
		for (int port : new int[] { 19080, 19001 }) {
			HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
			server.createContext("/", DomainServicesTest::handle);
			server.start();
		}
	}

	private static void handle(HttpExchange exchange) throws IOException {
		uri = exchange.getRequestURI().toString();
		accessToken = exchange.getRequestHeaders().getFirst("access_token");
		body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		// Paths starting with /token/ get the fixed token t-1; every other path echoes the request
		// body, so a reply parsed back into Order holds the values that were sent.
		byte[] reply = (uri.startsWith("/token/") ? "{\"result\":\"t-1\"}" : body).getBytes(StandardCharsets.UTF_8);
		// Paths ending in /empty answer 204 with no body (length -1), which drives the non-200
		// branch.
		if (uri.endsWith("/empty")) {
			exchange.sendResponseHeaders(204, -1);
		} else {
			exchange.getResponseHeaders().set("Content-Type", "application/json");
			exchange.sendResponseHeaders(200, reply.length);
			exchange.getResponseBody().write(reply);
		}
		exchange.close();
	}

	@Test
	public void callServicePostsJsonAndReturnsTypedReply() {
		Order order = new Order();
		order.date = Date.valueOf("2024-05-06");
		order.time = Time.valueOf("07:08:09");
		order.stamp = Timestamp.valueOf("2024-05-06 07:08:09");
		// Exponent form on purpose: the body must still carry the plain number 1000.
		order.amount = new BigDecimal("1E+3");
		// The empty-date marker must go out as date and time, 1900-01-01 00:00:00, while the
		// ordinary date field keeps only its date.
		order.nullDate = SysDateHelper.dateNull();

		Order reply = DomainServiceCall.callService("dravedor", "/order/echo", order, Order.class);

		// The service path is sent with the /DravedorERP/web prefix.
		assertEquals("/DravedorERP/web/order/echo", uri);
		assertEquals("test-token", accessToken);
		// The comma right after 1000 rules out 1000.0 or a quoted value, so the amount was written
		// as a plain JSON number.
		assertTrue(body, body.contains("\"amount\":1000,"));
		JSONObject json = JSON.parseObject(body);
		assertEquals("2024-05-06", json.get("date"));
		assertEquals("07:08:09", json.get("time"));
		assertEquals("2024-05-06 07:08:09", json.get("stamp"));
		assertEquals("1900-01-01 00:00:00", json.get("nullDate"));
		// The key is present even though note is null.
		assertTrue(json.containsKey("note"));
		assertEquals(order.stamp, reply.stamp);
		// compareTo rather than equals: 1E+3 has scale -3 and the echoed 1000 has scale 0, so
		// BigDecimal.equals would be false.
		assertEquals(0, reply.amount.compareTo(new BigDecimal(1000)));
		assertNull(reply.note);
	}

	@Test
	public void callServiceRejectsUnknownDomainAndNon200() {
		ERPException unknown = assertThrows(ERPException.class, () -> DomainServiceCall.callService("nowhere", "/x", new Request(), String.class));
		// The message names the unknown domain inside 【】.
		assertTrue(unknown.getMessage().contains("【nowhere】"));
		ERPException empty = assertThrows(ERPException.class, () -> DomainServiceCall.callService("dravedor", "/empty", new Request(), String.class));
		// A 204 reply raises ERPException, and its message ends with the status code.
		assertTrue(empty.getMessage().endsWith("httpStatusCode=204"));
	}

	@Test
	public void generateTokenAsksMasterTokenService() {
		// The token hash comes from this session's user id, u-1, not from the argument.
		UserSession.bind(new UserSession("u-1"));

		assertEquals("t-1", DravedorOSUtils.generateToken("a b&c"));
		// token is md5Hex of the session user id followed by the salt literal; the argument is
		// form-encoded, so "a b&c" becomes a+b%26c.
		assertEquals("/token/createToken?token=" + DigestUtils.md5Hex("u-1<TOKEN_SALT>") + "&userId=a+b%26c", uri);
	}

}
