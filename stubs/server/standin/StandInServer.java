// Stand-in for the app's backend, which cannot be had: an HTTP server on 127.0.0.1 (free port) that
// answers the gateway login (XML), the JSON interfaces (through Backend), placeholder images under
// /img/ and small web pages under /web/. Tests and the start command run it in their own JVM.
package standin;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

import org.json.JSONException;
import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class StandInServer {

	public static final String GATEWAY_PATH = "/SmartCommunityAppGateway/androidAppLoginReq.jsp";
	public static final String API_PATH = "/api";

	// XML element -> action; every one points at API_PATH.
	static final String[][] INTERFACES = { { "QueryMemberDetail", "queryMemberDetail" },
			{ "RegisterMember", "registerMember" }, { "Login", "login" },
			{ "UpdateMemberDetail", "updateMemberDetail" }, { "GetYZM", "getYZM" },
			{ "UpdatePassword", "updatePassword" }, { "AddMemberAddress", "addMemberAddress" },
			{ "EditMemberAddress", "editMemberAddress" }, { "DeleteMemberAddress", "deleteMemberAddress" },
			{ "QueryMemberAddress", "queryMemberAddress" }, { "QueryMemberSCJ", "queryMemberSCJ" },
			{ "AddMemberSCJ", "addMemberSCJ" }, { "CancleMemberSCJ", "cancleMemberSCJ" },
			{ "QueryCommuntiy", "queryCommunity" }, { "FindPassword", "findPassword" },
			{ "QueryProvider", "queryProvider" }, { "QueryProviderType", "queryProviderType" },
			{ "QueryGoodsList", "queryGoodsList" }, { "QueryGoodsDetail", "queryGoodsDetail" },
			{ "QueryGoodsType", "queryGoodsType" }, { "QueryAsses", "queryAsses" },
			{ "QuerySpecGroup", "querySpecGroup" }, { "CreateOrder", "createOrder" },
			{ "QueryOrder", "queryOrder" }, { "QueryAdverInfo", "queryAdverInfo" },
			{ "CancelOrder", "cancelOrder" }, { "QueryCoupon", "queryCoupon" } };
	// XML elements with a url only: pages under /web/.
	static final String[][] PAGE_INTERFACES = { { "GetWYBindInfo", "/web/wybind.html" },
			{ "QueryWYBillDataList", "/web/wybill.html" }, { "QuerySJBDataList", "/web/sjb.html" } };

	final Backend backend;
	final byte[] placeholderPng;
	HttpServer http;
	ExecutorService pool;
	int port;
	volatile boolean down;

	StandInServer(Backend backend) {
		this.backend = backend;
		this.placeholderPng = png();
	}

	/** A new server with the seed data of data.json, bound to a free port on 127.0.0.1 and running. */
	public static StandInServer start() {
		try (InputStream in = StandInServer.class.getResourceAsStream("data.json")) {
			StandInServer s = new StandInServer(new Backend(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
			s.bind(0);
			return s;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		} catch (JSONException e) {
			throw new IllegalStateException("data.json: " + e.getMessage(), e);
		}
	}

	void bind(int wantedPort) {
		try {
			http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), wantedPort), 0);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		pool = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "stand-in-server");
			t.setDaemon(true);
			return t;
		});
		http.setExecutor(pool);
		http.createContext("/", this::serve);
		http.start();
		port = http.getAddress().getPort();
		backend.base = baseUrl();
	}

	/** Stops answering; the port is given up. State stays. */
	public void stop() {
		if (http != null) {
			http.stop(0);
			pool.shutdownNow();
			http = null;
		}
	}

	/** Starts again on the same port with the same state (after stop()). */
	public void restart() {
		stop();
		bind(port);
	}

	/** While down, every request is answered with HTTP 503 (the gateway login then fails). */
	public void setDown(boolean down) {
		this.down = down;
	}

	public boolean isDown() {
		return down;
	}

	public int port() {
		return port;
	}

	/** "http://127.0.0.1:port" */
	public String baseUrl() {
		return "http://127.0.0.1:" + port;
	}

	/** The full gateway URL, for the system property smartcommunity.gateway. */
	public String gatewayUrl() {
		return baseUrl() + GATEWAY_PATH;
	}

	public String apiUrl() {
		return baseUrl() + API_PATH;
	}

	public String accessName() {
		return backend.accessname;
	}

	public String accessKey() {
		return backend.accesskey;
	}

	// ---------------------------------------------------------------- state, for tests
	// Records are live: a test may read and change their fields (all text).

	public List<Rec> members() {
		synchronized (backend) {
			return new ArrayList<Rec>(backend.members);
		}
	}

	/** The member whose userName or mobile phone is the given text, or null. */
	public Rec member(String userNameOrPhone) {
		synchronized (backend) {
			return backend.member(userNameOrPhone);
		}
	}

	public Rec memberById(String id) {
		synchronized (backend) {
			return backend.memberById(id);
		}
	}

	/** Stores a new member (as Register does) and returns it. */
	public Rec addMember(String phone, String password, String name) {
		synchronized (backend) {
			return backend.newMember(phone, password, name, phone);
		}
	}

	public List<Rec> addresses(String memberId) {
		synchronized (backend) {
			return backend.addresses(memberId);
		}
	}

	/** The member's favourite goods ids (live set; the last added is the newest). */
	public Set<String> favouriteGoods(String memberId) {
		synchronized (backend) {
			return backend.favouriteGoods.get(memberId);
		}
	}

	/** The member's favourite shop ids (live set). */
	public Set<String> favouriteShops(String memberId) {
		synchronized (backend) {
			return backend.favouriteShops.get(memberId);
		}
	}

	/** The member's orders, newest first; each has its lines in Rec.lines. */
	public List<Rec> orders(String memberId) {
		synchronized (backend) {
			return backend.orders(memberId);
		}
	}

	public Rec order(String id) {
		synchronized (backend) {
			return backend.order(id);
		}
	}

	/** Moves an order on, e.g. infoStatus "4" (delivering) or "5" (completed), payState "4" (paid). */
	public void setOrderState(String orderId, String infoStatus, String payState) {
		synchronized (backend) {
			Rec o = backend.order(orderId);
			o.put("infoStatus", infoStatus);
			o.put("payState", payState);
		}
	}

	/** The member's group-buy coupons, newest first. */
	public List<Rec> coupons(String memberId) {
		synchronized (backend) {
			return backend.coupons(memberId);
		}
	}

	public Rec goods(String id) {
		synchronized (backend) {
			return backend.goods(id);
		}
	}

	public List<Rec> goodsList() {
		synchronized (backend) {
			return new ArrayList<Rec>(backend.goods);
		}
	}

	public Rec shop(String id) {
		synchronized (backend) {
			return backend.shop(id);
		}
	}

	public List<Rec> shops() {
		synchronized (backend) {
			return new ArrayList<Rec>(backend.shops);
		}
	}

	public List<Rec> communities() {
		synchronized (backend) {
			return new ArrayList<Rec>(backend.communities);
		}
	}

	public List<Rec> adverts() {
		synchronized (backend) {
			return new ArrayList<Rec>(backend.adverts);
		}
	}

	/** The verification code GetYZM issued last, or null. */
	public String lastSmsCode() {
		synchronized (backend) {
			return backend.lastSms == null ? null : backend.lastSms.s("yzm");
		}
	}

	/** The last GetYZM record: seq, memberID, mobilePhone, yzm, expiry (millis); or null. */
	public Rec lastSms() {
		synchronized (backend) {
			return backend.lastSms;
		}
	}

	// ---------------------------------------------------------------- HTTP

	void serve(HttpExchange ex) throws IOException {
		try {
			byte[] in = ex.getRequestBody().readAllBytes();
			String path = ex.getRequestURI().getPath();
			if (down) {
				send(ex, 503, "text/plain; charset=UTF-8", "service unavailable".getBytes(StandardCharsets.UTF_8));
			} else if (path.equals(GATEWAY_PATH)) {
				send(ex, 200, "text/xml; charset=UTF-8", gatewayXml().getBytes(StandardCharsets.UTF_8));
			} else if (path.equals(API_PATH)) {
				String body = new String(in, StandardCharsets.UTF_8);
				Map<String, String> params = new HashMap<String, String>();
				parseForm(ex.getRequestURI().getRawQuery(), params);
				parseForm(body, params);
				JSONObject reply = backend.handle(params);
				send(ex, 200, "application/json; charset=UTF-8", reply.toString().getBytes(StandardCharsets.UTF_8));
			} else if (path.startsWith("/img/")) {
				send(ex, 200, "image/png", placeholderPng);
			} else if (path.startsWith("/web/") && backend.page(path) != null) {
				send(ex, 200, "text/html; charset=UTF-8", html(backend.page(path)).getBytes(StandardCharsets.UTF_8));
			} else {
				send(ex, 404, "text/plain; charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
			}
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, "text/plain; charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.getResponseHeaders().set("Connection", "close");
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	String gatewayXml() {
		String base = baseUrl();
		StringBuilder b = new StringBuilder();
		b.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
		b.append("<LoginResult result=\"true\" MinAppVerCode=\"1.0\" LaterAppVerCode=\"1.5\">\n");
		b.append(" <Project name=\"SmartCommunity\" projectBasicURL=\"").append(base).append("/\"")
				.append(" designedScreenWidth=\"320\" designedScreenHeight=\"480\" formID_MainPage=\"MainPage\"")
				.append(" itemNumPerPage=\"").append(backend.itemNumPerPage).append("\">\n");
		b.append("  <InterfaceURL accessname=\"").append(backend.accessname).append("\" accesskey=\"")
				.append(backend.accesskey).append("\">\n");
		for (String[] i : INTERFACES) {
			b.append("   <").append(i[0]).append(" url=\"").append(base).append(API_PATH).append("\" action=\"")
					.append(i[1]).append("\"/>\n");
		}
		for (String[] i : PAGE_INTERFACES)
			b.append("   <").append(i[0]).append(" url=\"").append(base).append(i[1]).append("\"/>\n");
		b.append("  </InterfaceURL>\n </Project>\n</LoginResult>\n");
		return b.toString();
	}

	static String html(Rec page) {
		return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + page.s("title")
				+ "</title></head>\n<body><h1>" + page.s("title") + "</h1><p>" + page.s("text")
				+ "</p></body></html>\n";
	}

	/** Splits name=value pairs on '&' (value up to the next '&'), percent-decoding leniently. */
	static void parseForm(String text, Map<String, String> into) {
		if (text == null || text.isEmpty())
			return;
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			if (eq <= 0)
				continue;
			into.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
		}
	}

	/** UTF-8 percent-decoding: '+' is a space; a malformed %xx stays as it is. */
	static String decode(String s) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '+') {
				bytes.write(' ');
			} else if (c == '%' && i + 2 < s.length() && hex(s.charAt(i + 1)) >= 0 && hex(s.charAt(i + 2)) >= 0) {
				bytes.write(hex(s.charAt(i + 1)) * 16 + hex(s.charAt(i + 2)));
				i += 2;
			} else {
				byte[] b = String.valueOf(c).getBytes(StandardCharsets.UTF_8);
				if (Character.isHighSurrogate(c) && i + 1 < s.length()) {
					b = s.substring(i, i + 2).getBytes(StandardCharsets.UTF_8);
					i++;
				}
				bytes.write(b, 0, b.length);
			}
		}
		return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
	}

	static int hex(char c) {
		return Character.digit(c, 16);
	}

	/** One solid colour, 64x64. */
	static byte[] png() {
		BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < 64; y++) {
			for (int x = 0; x < 64; x++)
				image.setRGB(x, y, 0xC8D8E8);
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(image, "png", out);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return out.toByteArray();
	}
}
