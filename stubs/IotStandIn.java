/*
 * STAND-IN, not the real service. It replaces, on this machine, the Aliyun IoT RRpc API with the
 * hubs and locks behind it, and the SMS gateway, which can't be had here.
 *
 *   java stubs/IotStandIn.java [port=18080] [hubId=state ...]
 *
 * POST /?Action=RRpc&ProductKey=..&DeviceName=..&RequestBase64Byte=..&Timeout=.. (the SDK's call;
 * its signature is not checked) decodes the request, prints one line a call and answers in the
 * API's JSON form by the hub's state:
 *   online   conn, scan_async and send answer {"cod":"200"}
 *   busy     send answers {"cod":"910"}, the rest as online
 *   timeout  Success false, RrpcCode TIMEOUT
 *   offline  Success false, RrpcCode OFFLINE
 *   a hub it does not know: Success false, no RrpcCode.
 * POST /sms with mobile and message prints them and answers what it took.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class IotStandIn {
	private static final Map<String, String> hubs = new HashMap<String, String>();

	public static void main(String[] args) throws Exception {
		hubs.put("PGH200U0001T", "online");
		hubs.put("PGH200U0002T", "busy");
		hubs.put("PGH200U0003T", "timeout");
		hubs.put("PGH200U0004T", "offline");
		hubs.put("PGH200C0001T", "online");
		int port = 18080;
		for (String arg : args) {
			String[] kv = arg.split("=", 2);
			if ("port".equals(kv[0])) {
				port = Integer.parseInt(kv[1]);
			} else {
				hubs.put(kv[0], kv[1]);
			}
		}
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/sms", IotStandIn::sms);
		server.createContext("/", IotStandIn::rrpc);
		server.start();
		System.out.println("stand-in listening on localhost:" + port + ", hubs " + hubs);
	}

	private static Map<String, String> form(String raw) {
		Map<String, String> params = new HashMap<String, String>();
		if (raw != null && !raw.isEmpty()) {
			for (String pair : raw.split("&")) {
				String[] kv = pair.split("=", 2);
				params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
			}
		}
		return params;
	}

	private static void rrpc(HttpExchange ex) throws java.io.IOException {
		Map<String, String> q = form(ex.getRequestURI().getRawQuery());
		String hubId = q.get("DeviceName");
		String request = new String(Base64.getDecoder().decode(q.getOrDefault("RequestBase64Byte", "")), StandardCharsets.UTF_8);
		String state = hubs.get(hubId);
		System.out.println("RRpc " + hubId + " " + request);
		String result;
		if (!"RRpc".equals(q.get("Action"))) {
			result = "\"Success\":false,\"Code\":\"InvalidAction\",\"ErrorMessage\":\"only RRpc is served\"";
		} else if (state == null) {
			result = "\"Success\":false,\"Code\":\"iot.device.NotExistedDevice\",\"ErrorMessage\":\"device " + hubId + " does not exist\"";
		} else if ("timeout".equals(state) || "offline".equals(state)) {
			// The Timeout parameter is never read, so a TIMEOUT answer comes back at once, whereas
			// the real RRpc call waits up to that many milliseconds for the device before
			// reporting TIMEOUT.
			result = "\"Success\":false,\"RrpcCode\":\"" + state.toUpperCase() + "\",\"ErrorMessage\":\"hub " + hubId + " " + state + "\"";
		} else {
			String cod = "busy".equals(state) && request.contains("\"cmd\":\"send\"") ? "910" : "200";
			String payload = Base64.getEncoder().encodeToString(("{\"cod\":\"" + cod + "\"}").getBytes(StandardCharsets.UTF_8));
			result = "\"Success\":true,\"RrpcCode\":\"SUCCESS\",\"PayloadBase64Byte\":\"" + payload + "\",\"MessageId\":" + System.nanoTime();
		}
		answer(ex, "application/json;charset=utf-8", "{\"RequestId\":\"" + UUID.randomUUID() + "\"," + result + "}");
	}

	private static void sms(HttpExchange ex) throws java.io.IOException {
		Map<String, String> f = form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
		System.out.println("SMS " + f.get("mobile") + " " + f.get("message"));
		answer(ex, "text/plain;charset=utf-8", "sent to " + f.get("mobile") + ": " + f.get("message"));
	}

	private static void answer(HttpExchange ex, String type, String body) throws java.io.IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}
}
