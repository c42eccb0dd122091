/*
 * Stand-in for the app's backend (the "api" address the app POSTs to and the host it GETs images and
 * files from), written from the app's own request and parse code: httputil/MTRequestUtil (biz names and
 * data fields), MTHttpUtil (form field "params", headers, multipart upload) and MTParseUtil (the reply
 * keys each parser reads). Test code only. It keeps its data in memory, seeded from stubs/server/seed.json
 * (or the file named by -Dmicrotech1.seed), and works on it: logins with passwords and tokens, lookup
 * tables, lists that page and filter, records that are created, modified, reviewed, locked, finished and
 * deleted, uploads kept and served back by GET, the update check and its file.
 *
 * Run alone: mvn -q test-compile exec:java -Dexec.mainClass=com.jallazo.MicroTech1.stub.BackendServer
 *            -Dexec.classpathScope=test [-Dexec.args=PORT]   (default port 8066)
 * The app reads its address from -Dmicrotech1.server=http://HOST:PORT/ (see commen/Constant.HTTP_URL).
 */
package com.jallazo.MicroTech1.stub;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class BackendServer {
	/** The setting the app reads its server address from (Constant.HTTP_URL). */
	public static final String SERVER_PROPERTY = "microtech1.server";
	public static final String SEED_PROPERTY = "microtech1.seed";
	static final String BIZ_PREFIX = "com.aasc.api.v1.";
	static final String[] STAGES = {"agent_director", "agent_admin", "first_admin", "factory_admin"};

	private final HttpServer http;
	private final ExecutorService pool = Executors.newCachedThreadPool();
	private final File seedDir;
	private final JSONObject factory, update, modifyTimes;
	private final List<JSONObject> accounts = new ArrayList<>();
	private final Map<String, List<JSONObject>> tables = new HashMap<>();
	private final Map<String, String> tokens = new HashMap<>();
	/** "read:table:id:uid" and "att:gos_id:uid" marks. */
	private final Set<String> marks = new HashSet<>();
	private final Map<String, byte[]> uploads = new HashMap<>();
	private long seq = 1000;

	// ------------------------------------------------------------------ start / stop

	public static void main(String[] args) throws Exception {
		int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("microtech1.port", "8066"));
		BackendServer s = start(port);
		System.out.println("BackendServer on " + s.baseUrl() + " (seed " + seedFile().getAbsolutePath() + ")");
		System.out.println("App setting: -D" + SERVER_PROPERTY + "=" + s.baseUrl());
	}

	/** Starts a server on the port (0 = any free port) with the seed file. */
	public static BackendServer start(int port) throws IOException {
		return new BackendServer(port, seedFile());
	}

	/**
	 * For tests: starts a server and points the app at it through the system property. Constant reads the
	 * property once per class loader, so a port already named there is used again; else any free port.
	 */
	public static BackendServer startForTests() throws IOException {
		String cur = System.getProperty(SERVER_PROPERTY);
		BackendServer s = start(cur == null ? 0 : URI.create(cur).getPort());
		System.setProperty(SERVER_PROPERTY, s.baseUrl());
		return s;
	}

	static File seedFile() {
		return new File(System.getProperty(SEED_PROPERTY, "stubs/server/seed.json")).getAbsoluteFile();
	}

	public BackendServer(int port, File seed) throws IOException {
		JSONObject s;
		try {
			s = new JSONObject(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8));
			factory = s.getJSONObject("factory");
			update = s.getJSONObject("update");
			modifyTimes = s.getJSONObject("modifyTimes");
			JSONArray a = s.getJSONArray("accounts");
			for (int i = 0; i < a.length(); i++) accounts.add(a.getJSONObject(i));
			JSONObject t = s.getJSONObject("tables");
			for (Iterator<String> it = t.keys(); it.hasNext();) {
				String k = it.next();
				List<JSONObject> l = new ArrayList<>();
				JSONArray arr = t.getJSONArray(k);
				for (int i = 0; i < arr.length(); i++) l.add(arr.getJSONObject(i));
				tables.put(k, l);
			}
		} catch (Exception e) {
			throw new IOException("bad seed file " + seed + ": " + e, e);
		}
		seedDir = seed.getParentFile();
		http = HttpServer.create(new InetSocketAddress(port), 0);
		http.createContext("/", this::exchange);
		http.setExecutor(pool);
		http.start();
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public String baseUrl() {
		return "http://127.0.0.1:" + port() + "/";
	}

	public void stop() {
		http.stop(0);
		pool.shutdownNow();
	}

	/** Publishes a new app version, as the backend's administrator does: the update check then offers it. */
	public synchronized void publishUpdate(String version, String minVersion) throws Exception {
		update.put("avn_version", version).put("avn_version_min", minVersion);
	}

	/** Drops the user's token, as when the session ends elsewhere: the next checked call gets code 1000. */
	public synchronized void expireToken(String uid) {
		tokens.remove(uid);
	}

	// ------------------------------------------------------------------ HTTP

	/** One request: its data, headers and host; an upload's bytes. */
	static class Req {
		JSONObject d = new JSONObject();
		Headers h;
		String host;
		byte[] image;
		String imageName = "";

		String s(String k) {
			Object v = d.opt(k);
			return v == null || v == JSONObject.NULL ? "" : String.valueOf(v);
		}

		String hdr(String k) {
			String v = h.getFirst(k);
			return v == null ? "" : v;
		}

		/** The caller: the uid header when sent, else data.uid. */
		String me() {
			return hdr("uid").isEmpty() ? s("uid") : hdr("uid");
		}
	}

	interface View {
		JSONObject of(JSONObject o) throws Exception;
	}

	private void exchange(HttpExchange x) throws IOException {
		int status = 200;
		String type = "application/json; charset=utf-8";
		byte[] body;
		try {
			String host = x.getRequestHeaders().getFirst("Host");
			if (host == null || host.isEmpty()) host = "127.0.0.1:" + port();
			if ("GET".equalsIgnoreCase(x.getRequestMethod())) {
				Object[] got;
				synchronized (this) {
					got = get(x.getRequestURI().getPath().replaceFirst("^/+", ""), host);
				}
				if (got == null) {
					status = 404;
					type = "text/plain; charset=utf-8";
					body = "not found".getBytes(StandardCharsets.UTF_8);
				} else {
					type = (String) got[0];
					body = (byte[]) got[1];
				}
			} else {
				Req r = new Req();
				r.h = x.getRequestHeaders();
				r.host = host;
				byte[] raw = x.getRequestBody().readAllBytes();
				String ct = r.hdr("Content-Type");
				Map<String, byte[]> form = ct.toLowerCase().startsWith("multipart/") ? multipart(raw, ct, r) : urlForm(raw);
				JSONObject p = form.containsKey("params")
						? new JSONObject(new String(form.get("params"), StandardCharsets.UTF_8)) : new JSONObject();
				JSONObject d = p.optJSONObject("data");
				if (d != null) r.d = d;
				r.image = form.get("image");
				String biz = p.optString("biz", r.hdr("biz"));
				if (biz.isEmpty()) biz = r.hdr("biz");
				JSONObject reply;
				synchronized (this) {
					reply = post(biz.startsWith(BIZ_PREFIX) ? biz.substring(BIZ_PREFIX.length()) : biz, r);
				}
				body = reply.toString().getBytes(StandardCharsets.UTF_8);
			}
		} catch (Exception e) {
			body = ("{\"code\":\"0\",\"message\":" + JSONObject.quote("服务器错误：" + e) + "}").getBytes(StandardCharsets.UTF_8);
		}
		x.getResponseHeaders().set("Content-Type", type);
		x.sendResponseHeaders(status, body.length);
		x.getResponseBody().write(body);
		x.close();
	}

	/** application/x-www-form-urlencoded, always decoded as UTF-8. */
	static Map<String, byte[]> urlForm(byte[] raw) {
		Map<String, byte[]> m = new HashMap<>();
		for (String pair : new String(raw, StandardCharsets.ISO_8859_1).split("&")) {
			if (pair.isEmpty()) continue;
			int i = pair.indexOf('=');
			String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
			String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8);
			m.put(k, v.getBytes(StandardCharsets.UTF_8));
		}
		return m;
	}

	private static final Pattern NAME = Pattern.compile("(?i)(?<![a-z])name=\"([^\"]*)\"");
	private static final Pattern FILENAME = Pattern.compile("(?i)filename=\"([^\"]*)\"");

	/** multipart/form-data: part name to bytes; the file name of the "image" part goes to the request. */
	static Map<String, byte[]> multipart(byte[] raw, String ct, Req r) {
		Map<String, byte[]> m = new HashMap<>();
		Matcher bm = Pattern.compile("(?i)boundary=\"?([^\";]+)\"?").matcher(ct);
		if (!bm.find()) return m;
		byte[] delim = ("--" + bm.group(1).trim()).getBytes(StandardCharsets.ISO_8859_1);
		byte[] crlf2 = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
		int at = indexOf(raw, delim, 0);
		while (at >= 0) {
			int start = at + delim.length;
			if (start + 1 >= raw.length || (raw[start] == '-' && raw[start + 1] == '-')) break;
			start += 2;
			int next = indexOf(raw, delim, start);
			int headEnd = indexOf(raw, crlf2, start);
			if (next < 0 || headEnd < 0 || headEnd > next) break;
			String heads = new String(raw, start, headEnd - start, StandardCharsets.UTF_8);
			Matcher n = NAME.matcher(heads);
			if (n.find()) {
				m.put(n.group(1), Arrays.copyOfRange(raw, headEnd + 4, Math.max(headEnd + 4, next - 2)));
				Matcher f = FILENAME.matcher(heads);
				if ("image".equals(n.group(1)) && f.find()) r.imageName = f.group(1);
			}
			at = next;
		}
		return m;
	}

	static int indexOf(byte[] a, byte[] b, int from) {
		outer:
		for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
			for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
			return i;
		}
		return -1;
	}

	/** GET: uploads, the update file, the share page of a knowledge item and the tracking page of a shipment. */
	private Object[] get(String path, String host) throws Exception {
		if (uploads.containsKey(path)) return new Object[] {path.endsWith(".png") ? "image/png" : "image/jpeg", uploads.get(path)};
		if (path.equals(update.optString("avn_file"))) {
			File f = new File(seedDir, path);
			return new Object[] {"application/vnd.android.package-archive", f.isFile() ? Files.readAllBytes(f.toPath()) : updatePackage()};
		}
		String[] p = path.split("/");
		if (p.length == 3 && p[0].equals("track")) {
			String px = p[1].equals("goods") ? "gos" : "ogs";
			JSONObject o = find(p[1], px + "_id", p[2]);
			if (o == null) return null;
			StringBuilder b = new StringBuilder("<p>快递公司：" + name("express", "dbs", o.optString(px + "_delivery_business_id"))
					+ "</p><p>快递单号：" + o.optString(px + "_delivery_number") + "</p><p>日期：" + o.optString(px + "_date_time") + "</p>");
			String order = p[1].equals("goods") ? o.optString("gos_ogs_id") : p[1].equals("orders") ? o.optString("ogs_id") : "";
			for (JSONObject l : sel("logs", l -> !order.isEmpty() && l.optString("ogl_ogs_id").equals(order)))
				b.append("<p>").append(l.optString("ogl_date_time")).append(" ").append(l.optString("ogl_content")).append("</p>");
			return html("物流动态", b.toString());
		}
		return null;
	}

	static Object[] html(String title, String body) {
		return new Object[] {"text/html; charset=utf-8",
				("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
						+ "</h3>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8)};
	}

	/** The update package when the seed's folder holds no such file: a zip naming the version. */
	private byte[] updatePackage() throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (ZipOutputStream z = new ZipOutputStream(out)) {
			z.putNextEntry(new ZipEntry("version.txt"));
			z.write((update.optString("avn_version") + "\n" + update.optString("avn_version_inf")).getBytes(StandardCharsets.UTF_8));
			z.closeEntry();
		}
		return out.toByteArray();
	}

	// ------------------------------------------------------------------ replies and helpers

	static JSONObject ok(Object data) throws Exception {
		JSONObject o = new JSONObject().put("code", "1").put("message", "操作成功");
		return data == null ? o : o.put("data", data);
	}

	static JSONObject fail(String code, String msg) throws Exception {
		return new JSONObject().put("code", code).put("message", msg);
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	static String digits(String s) {
		return s == null ? "" : s.replaceAll("[^0-9]", "");
	}

	/** A date sent as yyyyMMdd (the app strips "." and "-") is kept as yyyy-MM-dd. */
	static String day(String s) {
		String g = digits(s);
		return g.length() == 8 ? g.substring(0, 4) + "-" + g.substring(4, 6) + "-" + g.substring(6) : s;
	}

	/** Is the date within [start, end] (days; an empty bound is open)? */
	static boolean within(String date, String start, String end) {
		String g = digits(date), a = digits(start), b = digits(end);
		if (g.length() >= 8) g = g.substring(0, 8);
		if (!a.isEmpty() && (g.isEmpty() || g.compareTo(a.substring(0, Math.min(8, a.length()))) < 0)) return false;
		return b.isEmpty() || (!g.isEmpty() && g.compareTo(b.substring(0, Math.min(8, b.length()))) <= 0);
	}

	static long num(String s) {
		try {
			return Long.parseLong(s.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	static BigDecimal dec(String s) {
		try {
			return new BigDecimal(s.trim());
		} catch (Exception e) {
			return BigDecimal.ZERO;
		}
	}

	static String plain(BigDecimal b) {
		return b.signum() == 0 ? "0" : b.stripTrailingZeros().toPlainString();
	}

	/** Filter: an empty wanted value matches everything. */
	static boolean eq(JSONObject o, String key, String want) {
		return want == null || want.isEmpty() || o.optString(key).equals(want);
	}

	String newId() {
		return String.valueOf(++seq);
	}

	List<JSONObject> tab(String name) {
		return tables.computeIfAbsent(name, k -> new ArrayList<>());
	}

	List<JSONObject> sel(String tab, Predicate<JSONObject> p) {
		List<JSONObject> l = new ArrayList<>();
		for (JSONObject o : tab(tab)) if (p.test(o)) l.add(o);
		return l;
	}

	JSONObject find(String tab, String key, String id) {
		for (JSONObject o : tab(tab)) if (!id.isEmpty() && o.optString(key).equals(id)) return o;
		return null;
	}

	/** Name column of a lookup row, e.g. name("brands","brd","1") is brd_name of brd_id 1. */
	String name(String tab, String px, String id) {
		JSONObject o = find(tab, px + "_id", id);
		return o == null ? "" : o.optString(px + "_name");
	}

	JSONObject acct(String uid) {
		for (JSONObject a : accounts) if (a.optString("usr_id").equals(uid)) return a;
		return new JSONObject();
	}

	String userName(String uid) {
		return acct(uid).optString("usr_name");
	}

	/** Staff a director leads for a kind of work: "pur" feedback, "aur" contact sheets, "our" orders. */
	List<String> staffOf(String director, String kind) {
		List<String> l = new ArrayList<>();
		JSONArray a = acct(director).optJSONArray(kind);
		for (int i = 0; a != null && i < a.length(); i++) l.add(a.optString(i));
		return l;
	}

	String directorOf(String staff, String kind) {
		for (JSONObject a : accounts) if (staffOf(a.optString("usr_id"), kind).contains(staff)) return a.optString("usr_id");
		return "";
	}

	/** Agents a factory employee looks after (uar); null when none are named (then all). */
	Set<String> agentsOf(String uid) {
		JSONArray a = acct(uid).optJSONArray("uar");
		if (a == null || a.length() == 0) return null;
		Set<String> s = new HashSet<>();
		for (int i = 0; i < a.length(); i++) s.add(a.optString(i));
		return s;
	}

	/** Employees looking after an agent, comma-separated (the zhidan/shendan "uar_user_id"). */
	String managersOf(String agentId) {
		StringBuilder b = new StringBuilder();
		for (JSONObject a : accounts) {
			Set<String> s = agentsOf(a.optString("usr_id"));
			if (s != null && s.contains(agentId)) b.append(b.length() > 0 ? "," : "").append(a.optString("usr_id"));
		}
		return b.toString();
	}

	boolean factoryOk(Req r) {
		return r.s("factory_id").isEmpty() || r.s("factory_id").equals(factory.optString("fay_id"));
	}

	String base(Req r) {
		return "http://" + r.host + "/";
	}

	boolean isRead(String tab, String id, String uid) {
		return marks.contains("read:" + tab + ":" + id + ":" + uid);
	}

	void markRead(String tab, String id, String uid) {
		marks.add("read:" + tab + ":" + id + ":" + uid);
	}

	/** After a change the record is new again for everybody but the one who changed it. */
	void touched(String tab, String id, String uid) {
		marks.removeIf(m -> m.startsWith("read:" + tab + ":" + id + ":"));
		markRead(tab, id, uid);
	}

	/** Copies the named request fields into the record (a missing field as ""). */
	static void copy(Req r, JSONObject o, String... keys) throws Exception {
		for (String k : keys) o.put(k, k.endsWith("date_time") || k.endsWith("expect_time") ? day(r.s(k)) : r.s(k));
	}

	/** The uploaded urls of files[], or the record's current ones when none were sent. */
	static void files(Req r, JSONObject o) throws Exception {
		JSONArray f = r.d.optJSONArray("files");
		if (f != null) o.put("files", new JSONArray(f.toString()));
		else if (!o.has("files")) o.put("files", new JSONArray());
	}

	/** The record's files[] as photo items, e.g. {ppo_id: "12_1", ppo_url: "upload/..."}. */
	static JSONArray photos(JSONObject o, String recordId, String idKey, String urlKey) throws Exception {
		JSONArray out = new JSONArray(), f = o.optJSONArray("files");
		for (int i = 0; f != null && i < f.length(); i++)
			out.put(new JSONObject().put(idKey, o.optString(recordId) + "_" + (i + 1)).put(urlKey, f.optString(i)));
		return out;
	}

	static JSONObject items(List<JSONObject> l, View v) throws Exception {
		JSONArray a = new JSONArray();
		for (JSONObject o : l) a.put(v == null ? o : v.of(o));
		return new JSONObject().put("items", a);
	}

	/** One page (nowPage, limit) of the list, with totalPage. */
	static JSONObject page(List<JSONObject> l, Req r, View v) throws Exception {
		int limit = Math.max(1, r.d.optInt("limit", 10)), now = Math.max(1, r.d.optInt("nowPage", 1));
		JSONArray a = new JSONArray();
		for (int i = (now - 1) * limit; i < Math.min(l.size(), now * limit); i++) a.put(v == null ? l.get(i) : v.of(l.get(i)));
		return new JSONObject().put("totalPage", (l.size() + limit - 1) / limit).put("items", a);
	}

	/** Newest first by a numeric id (or time) key; top items first when a top key is given. */
	static List<JSONObject> sorted(List<JSONObject> l, String topKey, String key) {
		Comparator<JSONObject> c = Comparator.comparing(o -> topKey == null ? "" : o.optString(topKey));
		c = c.thenComparing(o -> o.optString(key), (a, b) -> {
			long x = num(a), y = num(b);
			return x != 0 || y != 0 ? Long.compare(x, y) : a.compareTo(b);
		});
		l.sort(c.reversed());
		return l;
	}

	static JSONObject dup(JSONObject o) throws Exception {
		return new JSONObject(o.toString());
	}

	/** Reply keys an order/return row always carries, so the app's flag checks never meet null. */
	static final List<String> ORDER_KEYS = new ArrayList<>(Arrays.asList("ogs_id", "ogs_order_num", "ogs_platform_order_num",
			"ogs_agent_id", "ogs_user_id", "ogs_date_time", "ogs_brand_large_id", "ogs_brand_small_id", "ogs_brand_id",
			"ogs_brand_norms_id", "ogs_brand_price", "ogs_brand_price_type", "ogs_brand_quota", "ogs_reality", "ogs_user_name",
			"ogs_user_telephone", "ogs_user_address", "ogs_expect_time", "ogs_expect_send_quota", "ogs_delivery_business_id",
			"ogs_delivery_number", "ogs_pay_type", "ogs_is_finish", "ogs_first_is_lock", "ogs_second_is_lock", "ogs_return",
			"ogs_return_advice", "ogs_apply_id"));
	static {
		for (String s : STAGES) for (String k : new String[] {"_id", "_advice", "_deal", "_deal_time"}) ORDER_KEYS.add("ogs_" + s + k);
	}

	// ------------------------------------------------------------------ router

	private JSONObject post(String biz, Req r) throws Exception {
		if ("1".equals(r.hdr("is_filter"))) {
			String uid = r.hdr("uid");
			if (uid.isEmpty() || !r.hdr("usr_token").equals(tokens.get(uid))) return fail("1000", "登录已过期，请重新登录");
		}
		switch (biz) {
			// shell: update, login, sync, lookups
			case "synchronous.data.appVersion": return appVersion(r);
			case "user.login": return login(r, false);
			case "user.loginByVisit": return login(r, true);
			case "user.modifyPassword": return modifyPassword(r);
			case "synchronous.data.synchronous": return sync(r);
			case "user.relOfAgent": return relations(r);
			case "synchronous.data.listProvince": return ok(items(tab("provinces"), null));
			case "synchronous.data.listCity": return ok(items(tab("cities"), null));
			case "synchronous.data.listBrandLarge": return lookup(r, "brandLarge");
			case "synchronous.data.listBrandSmall": return lookup(r, "brandSmall");
			case "synchronous.data.listBrand": return lookup(r, "brands");
			case "synchronous.data.listBrandNorms": return lookup(r, "norms");
			case "synchronous.data.listBrandContract": return ok(items(sel("contracts", c -> eq(c, "bct_agent_id", r.s("agent_id"))), this::contract));
			case "synchronous.data.listUserAgentRel": return agentList(r);
			case "synchronous.data.listAddressFactory": return lookup(r, "contacts");
			case "file.uploader": return upload(r);
			// View1: notices and knowledge
			case "notice.listType": return lookup(r, "noticeTypes");
			case "notice.list": return notices(r);
			case "notice.read": return read(r, "notices", "noe_id", null);
			case "info.listCommonType": return lookup(r, "infoTypes");
			case "info.listCommon": return infos(r);
			case "info.readCommon": return read(r, "infos", "cio_id", "cio_content");
			case "info.listPersonal": return personalInfos(r);
			case "info.readPersonal": return read(r, "personalInfos", "pio_id", "pio_content");
			// View2: feedback
			case "problem.listType": return lookup(r, "problemTypes");
			case "problem.createByStaff": return problemCreate(r, false);
			case "problem.createByFactory": return problemCreate(r, true);
			case "problem.removeByStaff": return problemRemove(r);
			case "problem.listByStaff":
			case "problem.listByDirector":
			case "problem.listByFactory":
			case "problem.listByFactoryInter": return problemList(r, biz.substring("problem.listBy".length()));
			case "problem.readByStaff":
			case "problem.readByDirector":
			case "problem.readByFactory": return problemRead(r);
			case "problem.modifyByStaff": return problemModify(r, false);
			case "problem.modifyByFactory": return problemModify(r, true);
			case "problem.modifyByDirector": return problemReview(r);
			case "problem.createComment": return commentCreate(r);
			case "problem.listComment": return comments(r);
			// View3: addresses, goods, orders, returns, stock, statistics
			case "user.address.create": return addressSave(r, null);
			case "user.address.list": return ok(items(sel("addresses", a -> a.optString("uas_user_id").equals(r.me())), null));
			case "user.address.modify": return addressSave(r, r.s("uas_id"));
			case "user.address.remove": return addressRemove(r);
			case "return.goods.listUserAddress": return ok(items(sel("addresses", a -> "1".equals(acct(a.optString("uas_user_id")).optString("usr_platform"))), null));
			case "goods.listByStaff":
			case "goods.listByFactoryEmployee":
			case "goods.listAttentionByStaff":
			case "goods.app.list": return goods(r, biz);
			case "goods.attention": return attention(r);
			case "order.goods.listDeliveryBusiness":
			case "return.goods.listDeliveryBusiness": return express(r);
			case "order.goods.listByStaff":
			case "order.goods.listByDirector":
			case "order.goods.listByFactory": return orderList(r, "orders", biz.substring("order.goods.listBy".length()));
			case "return.goods.listByStaff":
			case "return.goods.listByDirector":
			case "return.goods.listByFactory": return orderList(r, "returns", biz.substring("return.goods.listBy".length()));
			case "order.goods.createByStaff": return orderCreate(r, "orders");
			case "return.goods.createByStaff": return orderCreate(r, "returns");
			case "order.goods.readByStaff":
			case "order.goods.readByDirector":
			case "order.goods.readByFactory": return orderRead(r, "orders");
			case "return.goods.readByStaff":
			case "return.goods.readByDirector":
			case "return.goods.readByFactory": return orderRead(r, "returns");
			case "order.goods.modifyByStaff": return orderModify(r, "orders");
			case "return.goods.modifyByStaff": return orderModify(r, "returns");
			case "order.goods.modifyByDirector": return orderReview(r, "orders");
			case "return.goods.modifyByDirector": return orderReview(r, "returns");
			case "order.goods.removeByStaff": return orderRemove(r, "orders");
			case "return.goods.removeByStaff": return orderRemove(r, "returns");
			case "order.goods.listLog": return ok(page(sorted(sel("logs", l -> l.optString("ogl_ogs_id").equals(r.s("ogs_id"))), null, "ogl_id"), r, null));
			case "brand.contract.list":
			case "brand.contract.listAll": return stock(r, biz.endsWith("listAll"));
			case "census.listGoodsByStaff":
			case "census.listGoodsByFactoryEmployee": return census(r, "goods", "gos");
			case "census.listOrderGoodsByStaff":
			case "census.listOrderGoodsByFactoryEmployee": return census(r, "orders", "ogs");
			// View4: contact sheets
			case "apply.listType": return lookup(r, "applyTypes");
			case "apply.listByStaff":
			case "apply.listByDirector":
			case "apply.listByFactoryEmployee":
			case "apply.app.list": return applyList(r, biz);
			case "apply.createByStaff": return applyCreate(r);
			case "apply.modifyByStaff": return applyModify(r);
			case "apply.modifyByDirector": return applyReview(r, false);
			case "apply.modifyByFactoryEmployee": return applyReview(r, true);
			case "apply.read": return applyRead(r);
			case "apply.removeByStaff": return applyRemove(r);
			// factory: purchase (zhidan / shendan)
			case "order.goods.app.list": return purchaseData(r);
			case "ajax.listAgentByProvince": return agentsByProvince(r);
			case "order.goods.app.listByFirst": return purchaseList(r, false);
			case "order.goods.app.listBySecond": return purchaseList(r, true);
			case "order.goods.app.read": return purchaseRead(r);
			case "order.goods.app.lockByFirst": return lock(r, "ogs_first_is_lock");
			case "order.goods.app.lockBySecond": return lock(r, "ogs_second_is_lock");
			case "order.goods.app.modifyByFirst": return zhidan(r);
			case "order.goods.app.modifyBySecond": return shendan(r);
			case "order.goods.app.finishBySecond": return finish(r);
			default: return fail("0", "未知的接口：" + biz);
		}
	}

	// ------------------------------------------------------------------ shell

	private JSONObject versionInfo(Req r, JSONObject o) throws Exception {
		for (String k : new String[] {"avn_version", "avn_version_min", "avn_version_inf"}) o.put(k, update.optString(k));
		return o.put("avn_url", base(r) + update.optString("avn_file"));
	}

	private JSONObject appVersion(Req r) throws Exception {
		return ok(versionInfo(r, new JSONObject()));
	}

	private JSONObject login(Req r, boolean visitor) throws Exception {
		JSONObject u = null;
		for (JSONObject a : accounts)
			if (visitor ? "1".equals(a.optString("visitor")) : a.optString("usr_username").equals(r.s("usr_username"))) u = a;
		if (u == null) return fail("0", visitor ? "暂不支持游客登录" : "用户名不存在");
		if (!visitor && !u.optString("usr_password").equals(r.s("usr_password"))) return fail("0", "密码错误，请重新输入");
		String token = UUID.randomUUID().toString().replace("-", "");
		tokens.put(u.optString("usr_id"), token);
		JSONObject d = new JSONObject().put("usr_token", token);
		for (String k : new String[] {"usr_id", "usr_name", "usr_role", "usr_platform", "usr_review", "usr_factory_id",
				"usr_agent_id", "usr_has_order_goods", "usr_census_goods"}) d.put(k, u.optString(k));
		for (String k : new String[] {"fay_short_name", "fay_review_standard", "fay_apply_photo_quota", "fay_problem_photo_quota",
				"fay_order_goods_photo_quota"}) d.put(k, factory.optString(k));
		JSONObject ag = find("agents", "agt_id", u.optString("usr_agent_id"));
		return ok(d.put("agt_short_name", ag == null ? "" : ag.optString("agt_short_name")));
	}

	private JSONObject modifyPassword(Req r) throws Exception {
		JSONObject u = acct(r.me());
		if (!u.has("usr_id")) return fail("0", "用户不存在");
		if (!u.optString("usr_password").equals(r.s("usr_old_password"))) return fail("0", "原密码错误");
		if (r.s("usr_password").isEmpty()) return fail("0", "新密码不能为空");
		if (!r.s("usr_password").equals(r.s("usr_repassword"))) return fail("0", "两次输入的新密码不一致");
		u.put("usr_password", r.s("usr_password"));
		return ok(null);
	}

	private JSONObject sync(Req r) throws Exception {
		JSONObject d = versionInfo(r, dup(modifyTimes));
		for (String k : new String[] {"company", "address", "linkman", "mobile", "email"}) d.put(k, factory.optString(k));
		return factoryOk(r) ? ok(d) : fail("0", "厂家不存在");
	}

	private JSONObject relations(Req r) throws Exception {
		JSONObject d = new JSONObject();
		for (String kind : new String[] {"pur", "aur", "our"}) {
			JSONArray a = new JSONArray();
			for (String id : staffOf(r.s("uid"), kind)) a.put(new JSONObject().put(kind + "_staff_user_id", id).put("usr_name", userName(id)));
			d.put(kind + "_items", a);
		}
		return ok(d);
	}

	private JSONObject lookup(Req r, String tab) throws Exception {
		return ok(items(factoryOk(r) ? tab(tab) : new ArrayList<>(), null));
	}

	private JSONObject contract(JSONObject c) throws Exception {
		JSONObject o = dup(c), n = find("norms", "bns_id", c.optString("bct_brand_norms_id"));
		for (String k : new String[] {"bns_name", "bns_unit", "bns_content", "bns_supply_cycle", "bns_supply_type", "bns_supply_type_name"})
			o.put(k, n == null ? "" : n.optString(k));
		return o.put("bct_price_type_name", name("priceTypes", "pre", c.optString("bct_price_type")));
	}

	private JSONObject agentList(Req r) throws Exception {
		Set<String> mine = agentsOf(r.s("uid"));
		return ok(items(sel("agents", a -> mine == null || mine.contains(a.optString("agt_id"))), null));
	}

	private JSONObject upload(Req r) throws Exception {
		if (r.image == null || r.image.length == 0) return fail("0", "没有收到图片");
		String ext = r.imageName.toLowerCase().endsWith(".png") ? ".png" : ".jpg";
		String url = "upload/" + System.currentTimeMillis() + newId() + ext;
		uploads.put(url, r.image);
		return ok(new JSONObject().put("url", url));
	}

	// ------------------------------------------------------------------ View1

	private JSONObject notices(Req r) throws Exception {
		List<JSONObject> l = sorted(sel("notices", n -> factoryOk(r) && eq(n, "noe_notice_type_id", r.s("noe_notice_type_id"))),
				"noe_is_top", "noe_create_time");
		return ok(page(l, r, n -> dup(n).put("is_read", isRead("notices", n.optString("noe_id"), r.me()) ? "1" : "0")));
	}

	private JSONObject infos(Req r) throws Exception {
		List<JSONObject> l = sorted(sel("infos", c -> factoryOk(r) && eq(c, "cio_common_info_type_id", r.s("cio_common_info_type_id"))),
				"cio_is_top", "cio_create_time");
		return ok(page(l, r, c -> {
			JSONObject o = dup(c).put("is_read", isRead("infos", c.optString("cio_id"), r.me()) ? "1" : "0");
			o.remove("cio_content");
			return o.put("url", base(r) + "info/" + c.optString("cio_id"));
		}));
	}

	private JSONObject personalInfos(Req r) throws Exception {
		List<JSONObject> l = sorted(sel("personalInfos", p -> p.optString("pio_user_id").equals(r.s("uid"))), null, "pio_create_time");
		return ok(page(l, r, p -> {
			JSONObject o = dup(p).put("pio_is_read", isRead("personalInfos", p.optString("pio_id"), r.me()) ? "1" : "0");
			o.remove("pio_content");
			return o;
		}));
	}

	/** Marks a notice or knowledge item read; answers its content key when one is named. */
	private JSONObject read(Req r, String tab, String idKey, String contentKey) throws Exception {
		JSONObject o = find(tab, idKey, r.s(idKey));
		if (o == null || (o.has("pio_user_id") && !o.optString("pio_user_id").equals(r.me()))) return fail("0", "内容不存在或已删除");
		markRead(tab, r.s(idKey), r.me());
		return contentKey == null ? ok(null) : ok(new JSONObject().put(contentKey, o.optString(contentKey)));
	}

	// ------------------------------------------------------------------ View2: feedback

	static final String[] PROBLEM_FIELDS = {"prm_problem_type_id", "prm_brand_large_id", "prm_brand_small_id", "prm_brand_id",
			"prm_date_time", "prm_batch_no", "prm_content", "prm_require"};

	/** Stage for the level filter: 1 at the director, 2 at the factory, 3 closed. */
	static String problemStage(JSONObject p) {
		return "1".equals(p.optString("prm_factory_deal")) ? "3" : "1".equals(p.optString("prm_director_deal")) ? "2" : "1";
	}

	private JSONObject problemCreate(Req r, boolean byFactory) throws Exception {
		JSONObject u = acct(r.me()), p = new JSONObject().put("prm_id", newId());
		copy(r, p, PROBLEM_FIELDS);
		files(r, p);
		boolean director = !byFactory && !directorOf(r.me(), "pur").isEmpty();
		p.put("prm_user_id", r.me()).put("prm_agent_id", byFactory ? "" : r.s("agent_id").isEmpty() ? u.optString("usr_agent_id") : r.s("agent_id"))
				.put("prm_director_deal", director ? "-1" : "1").put("prm_factory_deal", "-1").put("prm_score", "")
				.put("prm_is_compensate", "0").put("prm_is_top", "0").put("prm_create_time", now());
		tab("problems").add(p);
		touched("problems", p.optString("prm_id"), r.me());
		return ok(null);
	}

	private JSONObject problemRemove(Req r) throws Exception {
		JSONObject p = find("problems", "prm_id", r.s("prm_id"));
		if (p == null) return fail("0", "反馈不存在或已删除");
		if (!p.optString("prm_user_id").equals(r.me()) || !"-1".equals(p.optString("prm_director_deal")))
			return fail("0", "反馈已在处理中，不能删除");
		tab("problems").remove(p);
		tab("comments").removeIf(c -> c.optString("pct_problem_id").equals(p.optString("prm_id")));
		return ok(null);
	}

	private JSONObject problemList(Req r, String by) throws Exception {
		String me = r.me();
		Set<String> agents = agentsOf(me);
		List<String> staff = staffOf(me, "pur");
		Predicate<JSONObject> who;
		switch (by) {
			case "Director": who = p -> staff.contains(p.optString("prm_user_id")) && eq(p, "prm_user_id", r.s("prm_user_id")); break;
			case "Factory": who = p -> !p.optString("prm_agent_id").isEmpty() && "1".equals(p.optString("prm_director_deal"))
					&& (agents == null || agents.contains(p.optString("prm_agent_id"))); break;
			case "FactoryInter": who = "1".equals(r.s("type")) ? p -> p.optString("prm_user_id").equals(me)
					: p -> p.optString("prm_agent_id").isEmpty() && !p.optString("prm_user_id").equals(me); break;
			default: who = p -> p.optString("prm_user_id").equals(me);
		}
		List<JSONObject> l = sorted(sel("problems", p -> who.test(p) && eq(p, "prm_brand_large_id", r.s("prm_brand_large_id"))
				&& eq(p, "prm_brand_small_id", r.s("prm_brand_small_id")) && eq(p, "prm_brand_id", r.s("prm_brand_id"))
				&& eq(p, "prm_problem_type_id", r.s("prm_problem_type_id"))
				&& (r.s("level").isEmpty() || problemStage(p).equals(r.s("level")))), "prm_is_top", "prm_id");
		return ok(page(l, r, p -> {
			JSONObject o = dup(p), a = find("agents", "agt_id", p.optString("prm_agent_id"));
			for (String k : new String[] {"prm_advice", "prm_factory_advice", "prm_director_user_id", "prm_factory_user_id",
					"prm_director_deal_time", "prm_factory_deal_time", "prm_specialty_advice", "prm_secret_advice",
					"prm_specialty_user_id", "prm_specialty_reply_time"}) o.put(k, p.optString(k));
			String id = p.optString("prm_id");
			return o.put("usr_name", userName(p.optString("prm_user_id"))).put("agt_short_name", a == null ? "" : a.optString("agt_short_name"))
					.put("prm_reply_quota", String.valueOf(sel("comments", c -> c.optString("pct_problem_id").equals(id)).size()))
					.put("is_read", isRead("problems", id, me) ? "1" : "0");
		}));
	}

	private JSONObject problemRead(Req r) throws Exception {
		JSONObject p = find("problems", "prm_id", r.s("prm_id"));
		if (p == null) return fail("0", "反馈不存在或已删除");
		markRead("problems", p.optString("prm_id"), r.me());
		return ok(new JSONObject().put("directorName", userName(p.optString("prm_director_user_id")))
				.put("factoryName", userName(p.optString("prm_factory_user_id")))
				.put("specialtyName", userName(p.optString("prm_specialty_user_id")))
				.put("photo_items", photos(p, "prm_id", "ppo_id", "ppo_url")));
	}

	private JSONObject problemModify(Req r, boolean byFactory) throws Exception {
		JSONObject p = find("problems", "prm_id", r.s("prm_id"));
		if (p == null) return fail("0", "反馈不存在或已删除");
		if (!p.optString("prm_user_id").equals(r.me())
				|| !"-1".equals(p.optString(byFactory ? "prm_factory_deal" : "prm_director_deal"))) return fail("0", "反馈已在处理中，不能修改");
		copy(r, p, PROBLEM_FIELDS);
		files(r, p);
		touched("problems", p.optString("prm_id"), r.me());
		return ok(null);
	}

	private JSONObject problemReview(Req r) throws Exception {
		JSONObject p = find("problems", "prm_id", r.s("prm_id"));
		if (p == null) return fail("0", "反馈不存在或已删除");
		if (!staffOf(r.me(), "pur").contains(p.optString("prm_user_id"))) return fail("0", "无权审核该反馈");
		if (!"-1".equals(p.optString("prm_director_deal"))) return fail("0", "该反馈已审核");
		copy(r, p, PROBLEM_FIELDS);
		copy(r, p, "prm_advice", "prm_director_deal");
		p.put("prm_director_user_id", r.me()).put("prm_director_deal_time", now());
		touched("problems", p.optString("prm_id"), r.me());
		return ok(null);
	}

	private JSONObject commentCreate(Req r) throws Exception {
		JSONObject p = find("problems", "prm_id", r.s("pct_problem_id")), u = acct(r.me());
		if (p == null) return fail("0", "反馈不存在或已删除");
		if ("1".equals(p.optString("prm_factory_deal"))) return fail("0", "该反馈已处理，不能再回复");
		if (r.s("pct_content").isEmpty()) return fail("0", "回复内容不能为空");
		boolean fac = "1".equals(u.optString("usr_platform"));
		tab("comments").add(new JSONObject().put("pct_id", newId()).put("pct_problem_id", p.optString("prm_id"))
				.put("pct_user_id", r.me()).put("pct_agent_id", fac ? "" : u.optString("usr_agent_id"))
				.put("pct_factory_id", fac ? u.optString("usr_factory_id") : "").put("usr_name", u.optString("usr_name"))
				.put("usr_platform", u.optString("usr_platform")).put("usr_role", u.optString("usr_role"))
				.put("pct_content", r.s("pct_content")).put("pct_create_time", now()));
		if (fac && p.optString("prm_factory_user_id").isEmpty()) p.put("prm_factory_user_id", r.me());
		touched("problems", p.optString("prm_id"), r.me());
		return ok(null);
	}

	/** Replies newest first: the app inserts each at the top, so a page reads oldest to newest. */
	private JSONObject comments(Req r) throws Exception {
		return ok(page(sorted(sel("comments", c -> c.optString("pct_problem_id").equals(r.s("pct_problem_id"))), null, "pct_id"), r, null));
	}

	// ------------------------------------------------------------------ View3: addresses, goods

	private JSONObject addressSave(Req r, String id) throws Exception {
		if (r.s("uas_name").isEmpty() || r.s("uas_telephone").isEmpty() || r.s("uas_address").isEmpty()) return fail("0", "请填写完整的收货信息");
		JSONObject a = id == null ? new JSONObject().put("uas_id", newId()).put("uas_user_id", r.me()).put("uas_agent_id", r.s("agent_id"))
				: find("addresses", "uas_id", id);
		if (a == null || !a.optString("uas_user_id").equals(r.me())) return fail("0", "地址不存在");
		copy(r, a, "uas_name", "uas_telephone", "uas_address");
		if (id == null) tab("addresses").add(a);
		return ok(null);
	}

	private JSONObject addressRemove(Req r) throws Exception {
		JSONObject a = find("addresses", "uas_id", r.s("uas_id"));
		if (a == null || !a.optString("uas_user_id").equals(r.me())) return fail("0", "地址不存在");
		tab("addresses").remove(a);
		return ok(null);
	}

	private JSONObject goods(Req r, String biz) throws Exception {
		String me = r.me();
		Set<String> agents = agentsOf(me);
		Predicate<JSONObject> p;
		if (biz.endsWith("listByStaff")) p = g -> g.optString("gos_agent_id").equals(r.s("agent_id"));
		else if (biz.endsWith("listAttentionByStaff")) p = g -> g.optString("gos_agent_id").equals(r.s("agent_id")) && marks.contains("att:" + g.optString("gos_id") + ":" + me);
		else if (biz.endsWith("listByFactoryEmployee")) p = g -> agents == null || agents.contains(g.optString("gos_agent_id"));
		else p = g -> true;
		return ok(page(sorted(sel("goods", g -> factoryOk(r) && p.test(g)), null, "gos_id"), r, g -> {
			JSONObject o = dup(g);
			o.put("agt_name", name("agents", "agt", g.optString("gos_agent_id"))).put("brd_name", name("brands", "brd", g.optString("gos_brand_id")))
					.put("bns_name", name("norms", "bns", g.optString("gos_brand_norms_id")))
					.put("dbs_name", name("express", "dbs", g.optString("gos_delivery_business_id")))
					.put("is_attention", marks.contains("att:" + g.optString("gos_id") + ":" + me) ? "1" : "0");
			return o.put("url", g.optString("gos_delivery_number").isEmpty() ? "" : base(r) + "track/goods/" + g.optString("gos_id"));
		}));
	}

	private JSONObject attention(Req r) throws Exception {
		if (find("goods", "gos_id", r.s("gos_id")) == null) return fail("0", "发货记录不存在");
		String m = "att:" + r.s("gos_id") + ":" + r.me();
		if ("1".equals(r.s("is_attention"))) marks.add(m);
		else marks.remove(m);
		return ok(null);
	}

	private JSONObject express(Req r) throws Exception {
		String i = r.s("dbs_initial");
		return ok(items(sel("express", e -> i.isEmpty() || e.optString("dbs_initial").equalsIgnoreCase(i)), null));
	}

	// ------------------------------------------------------------------ View3: orders and returns

	static final String[] ORDER_FIELDS = {"ogs_date_time", "ogs_brand_large_id", "ogs_brand_small_id", "ogs_brand_id", "ogs_brand_norms_id",
			"ogs_brand_quota", "ogs_user_name", "ogs_user_telephone", "ogs_user_address", "ogs_reality", "ogs_delivery_business_id"};

	static boolean is(JSONObject o, String key, String v) {
		return v.equals(o.optString(key));
	}

	/** Level filter: 1 still with the dealer, 2 with the factory. */
	static String orderStage(JSONObject o) {
		return is(o, "ogs_agent_admin_deal", "1") ? "2" : "1";
	}

	/** Staff may change it: not yet taken by the director, or sent back by the factory. */
	static boolean staffMayEdit(JSONObject o) {
		return (is(o, "ogs_agent_director_deal", "-1") && is(o, "ogs_agent_admin_deal", "-1"))
				|| is(o, "ogs_first_admin_deal", "0") || is(o, "ogs_factory_admin_deal", "3");
	}

	/** (Re)submits: to the staff's director when there is one, else straight to the factory. */
	void submit(JSONObject o) throws Exception {
		for (String s : STAGES) o.put("ogs_" + s + "_deal", "-1");
		o.put("ogs_agent_director_id", "").put("ogs_first_is_lock", "0").put("ogs_second_is_lock", "0");
		if (directorOf(o.optString("ogs_user_id"), "our").isEmpty()) o.put("ogs_agent_admin_deal", "1");
	}

	private JSONObject orderView(Req r, String tab, JSONObject o) throws Exception {
		JSONObject v = dup(o), a = find("agents", "agt_id", o.optString("ogs_agent_id"));
		for (String k : ORDER_KEYS) v.put(k, o.optString(k));
		List<JSONObject> logs = sorted(sel("logs", l -> tab.equals("orders") && l.optString("ogl_ogs_id").equals(o.optString("ogs_id"))), null, "ogl_id");
		BigDecimal sent = BigDecimal.ZERO;
		for (JSONObject l : logs) sent = sent.add(dec(l.optString("ogl_send_quota")));
		String id = o.optString("ogs_id");
		v.put("agt_name", a == null ? "" : a.optString("agt_name")).put("agt_short_name", a == null ? "" : a.optString("agt_short_name"))
				.put("is_read", isRead(tab, id, r.me()) ? "1" : "0").put("uar_user_id", managersOf(o.optString("ogs_agent_id")))
				.put("ogs_all_send_quota", logs.isEmpty() ? "" : plain(sent))
				.put("ogs_send_quota", logs.isEmpty() ? "" : logs.get(0).optString("ogl_send_quota"))
				.put("dbs_name", name("express", "dbs", o.optString("ogs_delivery_business_id")));
		return v.put("url", o.optString("ogs_delivery_number").isEmpty() ? "" : base(r) + "track/" + tab + "/" + id);
	}

	private JSONObject orderList(Req r, String tab, String by) throws Exception {
		String me = r.me();
		List<String> staff = staffOf(me, "our");
		Set<String> agents = agentsOf(me);
		Predicate<JSONObject> who;
		if (by.equals("Director")) who = o -> staff.contains(o.optString("ogs_user_id")) && eq(o, "ogs_user_id", r.s("ogs_user_id"));
		else if (by.equals("Factory")) who = o -> agents == null || agents.contains(o.optString("ogs_agent_id"));
		else who = o -> o.optString("ogs_user_id").equals(me);
		List<JSONObject> l = sorted(sel(tab, o -> who.test(o) && (r.s("level").isEmpty() || orderStage(o).equals(r.s("level")))), null, "ogs_id");
		return ok(page(l, r, o -> orderView(r, tab, o)));
	}

	private JSONObject orderCreate(Req r, String tab) throws Exception {
		if (num(r.s("ogs_brand_quota")) <= 0) return fail("0", "请填写正确的数量");
		if (find("norms", "bns_id", r.s("ogs_brand_norms_id")) == null) return fail("0", "请选择产品规格");
		JSONObject u = acct(r.me()), o = new JSONObject().put("ogs_id", newId());
		copy(r, o, ORDER_FIELDS);
		files(r, o);
		String agent = r.s("agent_id").isEmpty() ? u.optString("usr_agent_id") : r.s("agent_id");
		o.put("ogs_user_id", r.me()).put("ogs_agent_id", agent).put("ogs_create_time", now()).put("ogs_is_finish", "0");
		if (tab.equals("orders")) {
			copy(r, o, "ogs_brand_price", "ogs_pay_type");
			JSONObject c = null;
			for (JSONObject k : tab("contracts"))
				if (k.optString("bct_agent_id").equals(agent) && k.optString("bct_brand_norms_id").equals(r.s("ogs_brand_norms_id"))) c = k;
			o.put("ogs_brand_price_type", c == null ? "" : c.optString("bct_price_type"));
			if (r.s("ogs_brand_price").isEmpty() && c != null) o.put("ogs_brand_price", c.optString("bct_price"));
			o.put("ogs_order_num", "DD" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", num(o.optString("ogs_id")) % 10000));
		} else copy(r, o, "ogs_delivery_number");
		submit(o);
		tab(tab).add(o);
		touched(tab, o.optString("ogs_id"), r.me());
		return ok(null);
	}

	private JSONObject orderRead(Req r, String tab) throws Exception {
		JSONObject o = find(tab, "ogs_id", r.s("ogs_id"));
		if (o == null) return fail("0", "订单不存在或已删除");
		markRead(tab, o.optString("ogs_id"), r.me());
		JSONObject d = new JSONObject().put("agentStaffName", userName(o.optString("ogs_user_id")))
				.put("agentDirectorName", userName(o.optString("ogs_agent_director_id")))
				.put("agentAdminName", userName(o.optString("ogs_agent_admin_id")))
				.put("factoryAdminName", userName(o.optString("ogs_factory_admin_id")))
				.put("factoryFirstName", userName(o.optString("ogs_first_admin_id")))
				.put("photo_items", photos(o, "ogs_id", "ogp_id", "ogp_url"));
		if (tab.equals("orders")) d.put("dbs_name", name("express", "dbs", o.optString("ogs_delivery_business_id")));
		return ok(d);
	}

	private JSONObject orderModify(Req r, String tab) throws Exception {
		JSONObject o = find(tab, "ogs_id", r.s("ogs_id"));
		if (o == null) return fail("0", "订单不存在或已删除");
		if (!o.optString("ogs_user_id").equals(r.me()) || !staffMayEdit(o)) return fail("0", "订单已在处理中，不能修改");
		copy(r, o, ORDER_FIELDS);
		copy(r, o, tab.equals("orders") ? "ogs_pay_type" : "ogs_delivery_number");
		files(r, o);
		if (!is(o, "ogs_agent_director_deal", "-1") || !is(o, "ogs_agent_admin_deal", "-1")) submit(o);
		touched(tab, o.optString("ogs_id"), r.me());
		return ok(null);
	}

	private JSONObject orderReview(Req r, String tab) throws Exception {
		JSONObject o = find(tab, "ogs_id", r.s("ogs_id"));
		if (o == null) return fail("0", "订单不存在或已删除");
		if (!staffOf(r.me(), "our").contains(o.optString("ogs_user_id"))) return fail("0", "无权审核该订单");
		if (!(is(o, "ogs_agent_director_deal", "-1") && is(o, "ogs_agent_admin_deal", "-1")) && !is(o, "ogs_first_admin_deal", "0"))
			return fail("0", "该订单已审核");
		String deal = r.s("ogs_agent_director_deal");
		if (!deal.equals("0") && !deal.equals("1")) return fail("0", "请选择审核结果");
		copy(r, o, ORDER_FIELDS);
		copy(r, o, tab.equals("orders") ? "ogs_pay_type" : "ogs_delivery_number");
		copy(r, o, "ogs_agent_director_deal", "ogs_agent_director_advice");
		o.put("ogs_agent_director_id", r.me()).put("ogs_agent_director_deal_time", now())
				.put("ogs_first_admin_deal", "-1").put("ogs_factory_admin_deal", "-1")
				// approved: to the factory when the director sends it on (returns always go on), else to the dealer's admin
				.put("ogs_agent_admin_deal", deal.equals("1") && (tab.equals("returns") || "1".equals(r.s("usr_has_order_goods"))) ? "1" : "-1");
		touched(tab, o.optString("ogs_id"), r.me());
		return ok(null);
	}

	private JSONObject orderRemove(Req r, String tab) throws Exception {
		JSONObject o = find(tab, "ogs_id", r.s("ogs_id"));
		if (o == null) return fail("0", "订单不存在或已删除");
		if (!o.optString("ogs_user_id").equals(r.me()) || !(staffMayEdit(o) || is(o, "ogs_agent_director_deal", "0")))
			return fail("0", "订单已在处理中，不能删除");
		tab(tab).remove(o);
		return ok(null);
	}

	// ------------------------------------------------------------------ View3: stock and statistics

	private JSONObject stock(Req r, boolean all) throws Exception {
		List<JSONObject> rows = new ArrayList<>();
		if (all) { // the factory's catalogue with its list price
			for (JSONObject n : tab("norms"))
				if (eq(n, "bns_brand_large_id", r.s("bct_brand_large_id")) && eq(n, "bns_brand_small_id", r.s("bct_brand_small_id"))
						&& eq(n, "bns_brand_id", r.s("bct_brand_id")) && eq(n, "bns_id", r.s("bns_id")) && eq(n, "bns_supply_type", r.s("bns_supply_type")))
					rows.add(dup(n).put("bct_id", "").put("bct_brand_large_id", n.optString("bns_brand_large_id"))
							.put("bct_brand_small_id", n.optString("bns_brand_small_id")).put("bct_brand_id", n.optString("bns_brand_id"))
							.put("bct_brand_norms_id", n.optString("bns_id")).put("bct_price", n.optString("bns_price"))
							.put("bct_price_type", n.optString("bns_price_type"))
							.put("bct_price_type_name", name("priceTypes", "pre", n.optString("bns_price_type"))));
		} else { // the agent's contracts
			for (JSONObject c : sel("contracts", c -> c.optString("bct_agent_id").equals(r.s("agent_id"))
					&& eq(c, "bct_brand_large_id", r.s("bct_brand_large_id")) && eq(c, "bct_brand_small_id", r.s("bct_brand_small_id"))
					&& eq(c, "bct_brand_id", r.s("bct_brand_id")) && eq(c, "bct_brand_norms_id", r.s("bct_brand_norms_id")))) {
				JSONObject o = contract(c);
				if (!eq(o, "bns_supply_type", r.s("bns_supply_type"))) continue;
				JSONObject n = find("norms", "bns_id", c.optString("bct_brand_norms_id"));
				for (String k : new String[] {"bns_id", "bns_brand_large_id", "bns_brand_small_id", "bns_brand_id"}) o.put(k, n == null ? "" : n.optString(k));
				rows.add(o);
			}
		}
		JSONObject d = page(factoryOk(r) ? rows : new ArrayList<>(), r, null);
		Map<String, String> types = new LinkedHashMap<>();
		for (JSONObject n : tab("norms")) types.put(n.optString("bns_supply_type"), n.optString("bns_supply_type_name"));
		JSONArray ste = new JSONArray();
		for (Map.Entry<String, String> e : types.entrySet()) ste.put(new JSONObject().put("supply_type", e.getKey()).put("supply_type_name", e.getValue()));
		return ok(d.put("ste_items", ste));
	}

	/**
	 * Quantities and amounts summed per price type from the kept orders (ogs) or shipments (gos), one level
	 * below the deepest brand filter sent: large categories, then small ones, brands, and norms.
	 */
	private JSONObject census(Req r, String tab, String px) throws Exception {
		String agent = r.s("agent_id"), province = r.s("agt_province_id");
		String[][] levels = {{px + "_brand_large_id", "brandLarge", "ble"}, {px + "_brand_small_id", "brandSmall", "bsl"},
				{px + "_brand_id", "brands", "brd"}, {px + "_brand_norms_id", "norms", "bns"}};
		int depth = 0;
		for (int i = 0; i < 3; i++) if (!r.s(levels[i][0]).isEmpty()) depth = i + 1;
		Map<String, JSONObject> groups = new LinkedHashMap<>();
		BigDecimal sumQ = BigDecimal.ZERO, sumP = BigDecimal.ZERO;
		for (JSONObject o : sorted(new ArrayList<>(tab(tab)), null, px + "_id")) {
			JSONObject a = find("agents", "agt_id", o.optString(px + "_agent_id"));
			if (!factoryOk(r) || !eq(o, px + "_agent_id", agent) || (!province.isEmpty() && (a == null || !eq(a, "agt_province_id", province)))
					|| !eq(o, px + "_brand_large_id", r.s(px + "_brand_large_id")) || !eq(o, px + "_brand_small_id", r.s(px + "_brand_small_id"))
					|| !eq(o, px + "_brand_id", r.s(px + "_brand_id")) || !eq(o, px + "_brand_price_type", r.s(px + "_brand_price_type"))
					|| !within(o.optString(px + "_date_time"), r.s("startTime"), r.s("endTime"))
					|| (tab.equals("orders") && (is(o, "ogs_agent_director_deal", "0") || is(o, "ogs_first_admin_deal", "0")))) continue;
			BigDecimal q = dec(o.optString(px + "_brand_quota")), p = q.multiply(dec(o.optString(px + "_brand_price")));
			String type = o.optString(px + "_brand_price_type"), key = type;
			for (int i = 0; i <= depth; i++) key += "|" + o.optString(levels[i][0]);
			JSONObject g = groups.get(key);
			if (g == null) {
				g = new JSONObject().put(px + "_brand_quota", "0").put(px + "_sum_price", "0").put(px + "_brand_price_type", type)
						.put(px + "_brand_price_type_name", name("priceTypes", "pre", type));
				for (int i = 0; i < levels.length; i++) {
					String id = i <= depth ? o.optString(levels[i][0]) : "";
					g.put(levels[i][0], id).put(levels[i][2] + "_name", name(levels[i][1], levels[i][2], id));
				}
				groups.put(key, g);
			}
			g.put(px + "_brand_quota", plain(dec(g.optString(px + "_brand_quota")).add(q)));
			g.put(px + "_sum_price", plain(dec(g.optString(px + "_sum_price")).add(p)));
			sumQ = sumQ.add(q);
			sumP = sumP.add(p);
		}
		return ok(items(new ArrayList<>(groups.values()), null).put("sumQuota", plain(sumQ)).put("sumPrice", plain(sumP)));
	}

	// ------------------------------------------------------------------ View4: contact sheets

	/** Level filter: 1 with the dealer, 2 reviewed by a factory employee, 3 handled by the factory. */
	static String applyStage(JSONObject a) {
		return !is(a, "apy_usr_platform", "1") ? "1" : is(a, "apy_usr_role", "0") ? "3" : "2";
	}

	private JSONObject applyView(Req r, JSONObject a) throws Exception {
		JSONObject o = dup(a), ag = find("agents", "agt_id", a.optString("apy_agent_id"));
		for (String k : new String[] {"apy_review_user_id", "apy_usr_platform", "apy_usr_role", "apy_usr_review", "apy_advice", "apy_deal", "apy_deal_time"})
			o.put(k, a.optString(k));
		return o.put("agt_name", ag == null ? "" : ag.optString("agt_name")).put("agt_short_name", ag == null ? "" : ag.optString("agt_short_name"))
				.put("is_read", isRead("applies", a.optString("apy_id"), r.me()) ? "1" : "0");
	}

	private JSONObject applyList(Req r, String biz) throws Exception {
		String me = r.me();
		List<String> staff = staffOf(me, "aur");
		Set<String> agents = agentsOf(me);
		Predicate<JSONObject> who;
		if (biz.endsWith("listByDirector")) who = a -> staff.contains(a.optString("apy_user_id")) && eq(a, "apy_user_id", r.s("apy_user_id"));
		else if (biz.endsWith("listByFactoryEmployee")) who = a -> (agents == null || agents.contains(a.optString("apy_agent_id"))) && eq(a, "apy_user_id", r.s("apy_user_id"));
		else if (biz.endsWith("app.list")) who = a -> factoryOk(r);
		else who = a -> a.optString("apy_user_id").equals(me);
		List<JSONObject> l = sorted(sel("applies", a -> who.test(a) && eq(a, "apy_apply_type_id", r.s("apy_apply_type_id"))
				&& (r.s("level").isEmpty() || applyStage(a).equals(r.s("level")))), null, "apy_id");
		return ok(page(l, r, a -> applyView(r, a)));
	}

	private JSONObject applyCreate(Req r) throws Exception {
		if (r.s("apy_apply_type_id").isEmpty() || r.s("apy_content").isEmpty()) return fail("0", "请选择类别并填写内容");
		JSONObject u = acct(r.me()), a = new JSONObject().put("apy_id", newId());
		copy(r, a, "apy_apply_type_id", "apy_content");
		files(r, a);
		boolean director = !directorOf(r.me(), "aur").isEmpty();
		// without a director the sheet goes on to the factory as if passed at the dealer
		a.put("apy_user_id", r.me()).put("apy_agent_id", r.s("agent_id").isEmpty() ? u.optString("usr_agent_id") : r.s("agent_id"))
				.put("apy_usr_platform", "2").put("apy_usr_role", director ? "0" : "1").put("apy_usr_review", "0")
				.put("apy_deal", director ? "-1" : "1").put("apy_create_time", now());
		tab("applies").add(a);
		touched("applies", a.optString("apy_id"), r.me());
		return ok(null);
	}

	private JSONObject applyModify(Req r) throws Exception {
		JSONObject a = find("applies", "apy_id", r.s("apy_id"));
		if (a == null) return fail("0", "联络单不存在或已删除");
		if (!a.optString("apy_user_id").equals(r.me()) || !is(a, "apy_deal", "-1")) return fail("0", "联络单已审核，不能修改");
		copy(r, a, "apy_apply_type_id", "apy_content");
		files(r, a);
		touched("applies", a.optString("apy_id"), r.me());
		return ok(null);
	}

	private JSONObject applyReview(Req r, boolean byFactory) throws Exception {
		JSONObject a = find("applies", "apy_id", r.s("apy_id")), u = acct(r.me());
		if (a == null) return fail("0", "联络单不存在或已删除");
		String deal = r.s(byFactory ? "apy_factory_employee_deal" : "apy_director_deal");
		if (!deal.equals("0") && !deal.equals("1")) return fail("0", "请选择审核结果");
		if (byFactory) { // the app's own rule for who may review next (View4Adapter)
			int mine = (int) num(u.optString("usr_review")), theirs = (int) num(a.optString("apy_usr_review"));
			boolean fromDealer = is(a, "apy_usr_platform", "2") && is(a, "apy_usr_role", "1") && is(a, "apy_deal", "1");
			boolean fromLower = is(a, "apy_usr_platform", "1") && is(a, "apy_usr_role", "1") && is(a, "apy_deal", "1") && mine > theirs;
			if (!fromDealer && !fromLower) return fail("0", "该联络单当前无需您审核");
		} else {
			if (!staffOf(r.me(), "aur").contains(a.optString("apy_user_id"))) return fail("0", "无权审核该联络单");
			if (!is(a, "apy_deal", "-1")) return fail("0", "该联络单已审核");
		}
		a.put("apy_deal", deal).put("apy_advice", r.s(byFactory ? "apy_factory_employee_advice" : "apy_director_advice"))
				.put("apy_review_user_id", r.me()).put("apy_usr_platform", u.optString("usr_platform")).put("apy_usr_role", u.optString("usr_role"))
				.put("apy_usr_review", byFactory ? u.optString("usr_review") : "0").put("apy_deal_time", now());
		touched("applies", a.optString("apy_id"), r.me());
		return ok(null);
	}

	private JSONObject applyRead(Req r) throws Exception {
		JSONObject a = find("applies", "apy_id", r.s("apy_id"));
		if (a == null) return fail("0", "联络单不存在或已删除");
		markRead("applies", a.optString("apy_id"), r.me());
		return ok(new JSONObject().put("usr_name", userName(a.optString("apy_review_user_id"))).put("photo_items", photos(a, "apy_id", "apo_id", "apo_url")));
	}

	private JSONObject applyRemove(Req r) throws Exception {
		JSONObject a = find("applies", "apy_id", r.s("apy_id"));
		if (a == null) return fail("0", "联络单不存在或已删除");
		if (!a.optString("apy_user_id").equals(r.me()) || !is(a, "apy_deal", "-1")) return fail("0", "联络单已审核，不能删除");
		tab("applies").remove(a);
		return ok(null);
	}

	// ------------------------------------------------------------------ factory: zhidan / shendan

	private JSONObject purchaseData(Req r) throws Exception {
		if (!factoryOk(r)) return fail("0", "厂家不存在");
		JSONArray first = new JSONArray(), second = new JSONArray(), staff = new JSONArray();
		for (JSONObject a : accounts) {
			JSONObject u = new JSONObject().put("usr_id", a.optString("usr_id")).put("usr_name", a.optString("usr_name"));
			if ("1".equals(a.optString("first_admin"))) first.put(u);
			if ("1".equals(a.optString("factory_admin"))) second.put(u);
			if (is(a, "usr_platform", "1") && is(a, "usr_role", "1")) staff.put(u);
		}
		return ok(new JSONObject().put("firstAdmin_items", first).put("factoryAdmin_items", second).put("employee_items", staff)
				.put("priceType_items", items(tab("priceTypes"), null).get("items")).put("deliveryBusiness_items", items(tab("express"), null).get("items")));
	}

	private JSONObject agentsByProvince(Req r) throws Exception {
		List<JSONObject> l = sel("agents", a -> factoryOk(r) && eq(a, "agt_province_id", r.s("pvc_id")));
		return l.isEmpty() ? fail("1001", "该省份暂无代理商") : ok(items(l, null));
	}

	private JSONObject purchaseList(Req r, boolean second) throws Exception {
		String level = r.s("level"), manager = r.s("uar_user_id");
		Set<String> managed = manager.isEmpty() ? null : agentsOf(manager);
		List<JSONObject> l = sorted(sel("orders", o -> {
			JSONObject a = find("agents", "agt_id", o.optString("ogs_agent_id"));
			boolean undone = second ? is(o, "ogs_factory_admin_deal", "-1") : is(o, "ogs_first_admin_deal", "-1") || is(o, "ogs_factory_admin_deal", "2");
			return factoryOk(r) && is(o, "ogs_agent_admin_deal", "1") && (!second || is(o, "ogs_first_admin_deal", "1"))
					&& (level.isEmpty() || level.equals("0") || (level.equals("1") && undone) || (level.equals("2") && !undone)
							|| (level.equals("3") && is(o, "ogs_is_finish", "1")))
					&& (r.s("agt_province_id").isEmpty() || (a != null && eq(a, "agt_province_id", r.s("agt_province_id"))))
					&& eq(o, "ogs_agent_id", r.s("ogs_agent_id")) && (manager.isEmpty() || (managed != null && managed.contains(o.optString("ogs_agent_id"))))
					&& eq(o, "ogs_first_admin_id", r.s("ogs_first_admin_id")) && eq(o, "ogs_factory_admin_id", r.s("ogs_factory_admin_id"))
					&& within(o.optString("ogs_date_time"), r.s("ogs_date_time_start"), r.s("ogs_date_time_end"))
					&& within(o.optString("ogs_first_admin_deal_time"), r.s("ogs_first_admin_deal_time_start"), r.s("ogs_first_admin_deal_time_end"))
					&& within(o.optString("ogs_factory_admin_deal_time"), r.s("ogs_factory_admin_deal_time_start"), r.s("ogs_factory_admin_deal_time_end"));
		}), null, "ogs_id");
		return ok(page(l, r, o -> orderView(r, "orders", o)));
	}

	private JSONObject purchaseRead(Req r) throws Exception {
		JSONObject o = find("orders", "ogs_id", r.s("ogs_id"));
		if (o == null) return fail("1001", "订单不存在或已删除");
		markRead("orders", o.optString("ogs_id"), r.me());
		return ok(new JSONObject().put("agentAdminName", userName(o.optString("ogs_agent_admin_id"))).put("photo_items", photos(o, "ogs_id", "ogp_id", "ogp_url")));
	}

	private JSONObject lock(Req r, String key) throws Exception {
		JSONObject o = find("orders", "ogs_id", r.s("ogs_id"));
		if (o == null) return fail("0", "订单不存在或已删除");
		String v = r.s(key);
		if (!v.equals("0") && !v.equals("1")) return fail("0", "锁定状态不正确");
		o.put(key, v);
		touched("orders", o.optString("ogs_id"), r.me());
		return ok(null);
	}

	private JSONObject zhidan(Req r) throws Exception {
		JSONObject o = find("orders", "ogs_id", r.s("ogs_id"));
		if (o == null) return fail("0", "订单不存在或已删除");
		if (!is(o, "ogs_agent_admin_deal", "1") || !(is(o, "ogs_first_admin_deal", "-1") || is(o, "ogs_factory_admin_deal", "2")))
			return fail("0", "该订单已制单");
		String deal = r.s("ogs_first_admin_deal");
		if (!deal.equals("0") && !deal.equals("1")) return fail("0", "请选择处理结果");
		copy(r, o, "ogs_first_admin_deal", "ogs_platform_order_num", "ogs_first_admin_advice");
		o.put("ogs_first_admin_id", r.me()).put("ogs_first_admin_deal_time", now()).put("ogs_first_is_lock", "0").put("ogs_factory_admin_deal", "-1");
		touched("orders", o.optString("ogs_id"), r.me());
		return ok(null);
	}

	private JSONObject shendan(Req r) throws Exception {
		JSONObject o = find("orders", "ogs_id", r.s("ogs_id"));
		if (o == null) return fail("0", "订单不存在或已删除");
		if (!is(o, "ogs_first_admin_deal", "1") || !is(o, "ogs_factory_admin_deal", "-1")) return fail("0", "该订单已审单");
		String deal = r.s("ogs_factory_admin_deal");
		if (!Arrays.asList("0", "1", "2", "3").contains(deal)) return fail("0", "请选择处理结果");
		copy(r, o, "ogs_factory_admin_deal", "ogs_factory_admin_advice", "ogs_expect_time", "ogs_expect_send_quota", "ogs_brand_price",
				"ogs_brand_price_type", "ogs_apply_id");
		o.put("ogs_factory_admin_id", r.me()).put("ogs_factory_admin_deal_time", now()).put("ogs_second_is_lock", "0");
		if (deal.equals("2") || deal.equals("3")) { // back to zhidan / back to the dealer
			o.put("ogs_return", deal).put("ogs_return_advice", r.s("ogs_factory_admin_advice")).put("ogs_first_admin_deal", "-1");
			if (deal.equals("3")) o.put("ogs_agent_director_deal", "-1").put("ogs_agent_director_id", "").put("ogs_agent_admin_deal", "-1");
		}
		touched("orders", o.optString("ogs_id"), r.me());
		return ok(null);
	}

	/** Closes the purchase; the row then reads as the app shows a finished one (deal "0", unlocked). */
	private JSONObject finish(Req r) throws Exception {
		JSONObject o = find("orders", "ogs_id", r.s("ogs_id"));
		if (o == null) return fail("0", "订单不存在或已删除");
		if (!is(o, "ogs_first_admin_deal", "1") || is(o, "ogs_factory_admin_deal", "0")) return fail("0", "该订单不能完结");
		o.put("ogs_is_finish", "0").put("ogs_second_is_lock", "0").put("ogs_factory_admin_deal", "0")
				.put("ogs_factory_admin_id", r.me()).put("ogs_factory_admin_deal_time", now());
		touched("orders", o.optString("ogs_id"), r.me());
		return ok(null);
	}
}
