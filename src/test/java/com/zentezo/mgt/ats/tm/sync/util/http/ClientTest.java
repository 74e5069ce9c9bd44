/*
 * Checks Client.requestFromHttp against a JDK HttpServer on a free loopback port that echoes the
 * request method, its Content-Type and its body joined by |. No parameters and no XML must give a
 * bare GET, parameters a UTF-8 form POST and an XML string a text POST, while a refused connection
 * yields false.
 */
package com.zentezo.mgt.ats.tm.sync.util.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

import org.apache.commons.net.io.Util;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class ClientTest {
	private static HttpServer server;
	private static String url;

	@BeforeClass
	public static void startServer() throws Exception {
		// Port 0 picks a free port and backlog 0 takes the system default; the URL is built from
		// the bound port below.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// Answers with the method, the content type and the body it got.
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				Util.copyStream(exchange.getRequestBody(), body);
				// getFirst gives null when the header is missing, which is why a GET echoes null.
				byte[] answer = (exchange.getRequestMethod() + "|" + exchange.getRequestHeaders().getFirst("Content-Type")
						+ "|" + body.toString("UTF-8")).getBytes(StandardCharsets.UTF_8);
				exchange.sendResponseHeaders(200, answer.length);
				OutputStream out = exchange.getResponseBody();
				out.write(answer);
				out.close();
			}
		});
		server.start();
		// The context "/" matches every path by prefix, so /sync reaches the same handler.
		url = "http://127.0.0.1:" + server.getAddress().getPort() + "/sync";
	}

	@AfterClass
	public static void stopServer() {
		server.stop(0);
	}

	private static String request(String target, Map<String, String> parameter, String xmlStr) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		assertTrue(Client.requestFromHttp(target, parameter, xmlStr, out));
		return out.toString("UTF-8");
	}

	@Test
	public void sendsGetFormPostAndTextPost() throws Exception {
		assertEquals("GET|null|", request(url, null, null));
		// Form encoding in UTF-8 turns 测 into %E6%B5%8B, the space into + and & into %26.
		assertEquals("POST|application/x-www-form-urlencoded; charset=UTF-8|name=%E6%B5%8B+1%262",
				request(url, Collections.singletonMap("name", "测 1&2"), null));
		assertEquals("POST|text/plain; charset=UTF-8|<QueryScriptRequest/>", request(url, null, "<QueryScriptRequest/>"));
	}

	@Test
	public void givesFalseWhenTheConnectionIsRefused() throws Exception {
		// Binding and then closing a socket yields a port that, right afterwards, has no listener.
		ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		int closedPort = socket.getLocalPort();
		socket.close();
		assertFalse(Client.requestFromHttp("http://127.0.0.1:" + closedPort + "/", null, null, new ByteArrayOutputStream()));
	}
}
