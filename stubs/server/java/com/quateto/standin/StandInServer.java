// Stand-in for the seller app's back-end server (GATEWAY, GATEWAY_MALL) and for the object storage its uploads go to (OSS_ENDPOINT).
package com.quateto.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A plain stand-in of the back end, on loopback (default port 18080). No record is built in.
 * <ul>
 * <li>Path table: {@code stubs/server/endpoints.tsv} (read from the working directory, derived from
 * shared/notes/endpoints.tsv): path, op (read|write), result (object|object?|list|page|none; object? is an object
 * or, when there is none, code 0 without result), auth (token|open).
 * {@code {name}} parts of a path match any text and are added to the parameters under that name.
 * Parameters are the query's and, for a POST, the JSON body's fields; {@code token} and {@code source} are dropped.</li>
 * <li>Store: a list of records per path. A record is put under the path as the table writes it
 * ({@code order/detail/{orderNo}}) or under a concrete path ({@code order/detail/D1}, {@code comm/dict/list/100}).
 * A request takes the records of its concrete path, else those of its table path.</li>
 * <li>Reads keep the records that agree with every parameter they carry a field of, the caller's own
 * {@code sellerNo} included (a record with a sellerNo belongs to that seller; compared as text, a value "a,b" agreeing with a or b;
 * {@code page}, {@code rows}, empty and {@code null} values do not filter, nor does 0 as an order, return or
 * delivery status: the lists' 全部 tab sends it, and none of those statuses has code 0). A name parameter
 * ({@code …Name}, {@code …_name}) agrees with a field containing it; {@code keyword}/{@code keyWord} keeps the records
 * with a text field containing it. object: the last one (none: code 1);
 * list: all of them; page: {list, total, pages} of page {@code page} (from 1) with {@code rows} rows (default 10).</li>
 * <li>Writes (GET or POST) append a record under the table path: the path's last record that agrees with the
 * path's {name} parts (a seeded one carries the fields the server would set, e.g. shopStatus), overlaid with what
 * was sent; result object: answered with that record, otherwise code 0 without result.</li>
 * <li>Saves, updates and deletes also take effect on the reads of their family, the read paths in the same folder
 * ({@code seller/dict/goods_unit/save} → {@code seller/dict/goods_unit/list}; {@code order/delete/{orderNo}} → {@code order/…}).
 * Field names agree in camelCase or snake_case ({@code dictNo} = {@code dict_no}). A save ({@code save}, {@code save2},
 * {@code save_batch}: a plural field "a,b" gives one record each under the singular name) adds what was sent, with the
 * caller's sellerNo and a new number (the highest + 1) under the first field named like a number that the records carry
 * and the save did not send, to the family's list and page reads whose records carry a sent field (none: to the folder's
 * {@code list}; a read with no record yet gets the sent names in camelCase and snake_case, and its number is named
 * after the sent name: dictName → dictNo, dict_no). A sent true/false is kept as 1/0. An update ({@code update},
 * {@code update2}) lays what was sent over the family's records that agree with every key sent (a list's row: with each
 * it carries); a delete ({@code delete}, {@code del}) removes them. The keys: the path's {name} part, else each sent
 * field named like a number ({@code …No}, {@code …_no}, {@code …Id}, {@code id}; not sellerNo) that the family's records
 * carry ({@code promotion_no} and {@code spec_no}). Where no record agrees with all of them (an update that changes a
 * number field, e.g. a goods moved to another type), the key is the one of them that singles out the fewest records. Other actions
 * (pass, settle, approve…) are only answered and recorded.</li>
 * <li>Unknown paths answer code 404. Every path marked token answers code 900 without a valid query {@code token}.</li>
 * <li>Accounts are the records of {@code seller/register} (fields phone, password, sellerName, contacts, companyType;
 * seller_no and user_no are given when absent). register/sms keeps a 6-digit code per captcha token (printed here,
 * {@link #lastSmsCode}); seller/register, login (login_type 2 password, 1 SMS code), sys/user/updatePassword
 * check it once; sys/user/updatePwd checks the old password. login and seller/register answer {token, account};
 * valid and sys/user/validAccount/{account} answer the account; sys/user/loadInfo and seller/load answer the
 * caller's own account (sellerNo, userNo, sellerName, userName, phone) overlaid with its seeded record of that path.
 * agreement answers the path's last record with agree 1/0 for the caller's account; saveAgreementRecord and
 * seller/register's agreementNo (sent or seeded) record the consent.</li>
 * <li>dfs/uploadtoken/oss/app answers bare STS fields; any PUT stores its bytes under its path (bucket/key, the
 * path-style URL the OSS SDK builds for an IP endpoint) and answers 200 with ETag and x-oss-request-id; a GET of a
 * stored path answers the bytes.</li>
 * <li>Seeding: a JSON object {path: record or [records]} from the command line, {@link #seed} or POST /__seed;
 * a path that matches no table row is refused.
 * GET /__received?path=P answers what the app last sent to P.</li>
 * </ul>
 * Start: {@code java -cp <classes>:fastjson.jar com.quateto.standin.StandInServer [--port N] [seed.json]}
 */
public class StandInServer {
	static final String TABLE = "stubs/server/endpoints.tsv";
	/** Status filters whose value 0 means every status (the 全部 tab of the order, return and delivery lists). */
	static final Pattern ALL_STATUS = Pattern.compile("(order|return|delivery)_?[sS]tatus");
	/** Fields named like a number (a record's key), and like a name (searched by part). */
	static final Pattern NUMBER = Pattern.compile("id|.*(No|_no|Id)"), NAME = Pattern.compile(".+(Name|_name)");
	/** The {name} parts at the end of a table path. */
	static final String TAIL = "(/\\{\\w+\\})+$";

	/** One row of the path table. */
	static class Route {
		String path, op, result, auth;
		Pattern pattern;
		List<String> vars = new ArrayList<String>();
	}

	private final List<Route> routes = new ArrayList<Route>();
	private final Map<String, List<Object>> store = new HashMap<String, List<Object>>();
	private final Map<String, JSONObject> received = new HashMap<String, JSONObject>();
	private final Map<String, String[]> smsByToken = new HashMap<String, String[]>();
	private final Map<String, String> lastSms = new HashMap<String, String>();
	private final Map<String, String> tokens = new HashMap<String, String>();
	private final Set<String> agreed = new HashSet<String>();
	private final Map<String, byte[]> objects = new HashMap<String, byte[]>();
	private final Random random = new Random();
	private int nextNo = 1001;
	private HttpServer http;
	private ExecutorService pool;

	public static StandInServer start(int port) throws IOException {
		StandInServer s = new StandInServer();
		for (String line : Files.readAllLines(Paths.get(TABLE), StandardCharsets.UTF_8)) {
			String[] f = line.split("\t");
			if (line.startsWith("#") || f.length < 4 || f[0].equals("path")) continue;
			Route r = new Route();
			r.path = f[0]; r.op = f[1]; r.result = f[2]; r.auth = f[3];
			if (r.path.contains("{")) {
				StringBuilder re = new StringBuilder();
				Matcher m = Pattern.compile("\\{(\\w+)\\}").matcher(r.path);
				int at = 0;
				while (m.find()) {
					re.append(Pattern.quote(r.path.substring(at, m.start()))).append("([^/]+?)");
					r.vars.add(m.group(1));
					at = m.end();
				}
				r.pattern = Pattern.compile(re.append(Pattern.quote(r.path.substring(at))).toString());
			}
			s.routes.add(r);
		}
		s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		s.pool = Executors.newCachedThreadPool();
		s.http.setExecutor(s.pool);
		s.http.createContext("/", s::handle);
		s.http.start();
		return s;
	}

	public void stop() {
		http.stop(0);
		pool.shutdownNow();
	}

	/** Adds the records of a seed text: {path: record or [records]}. */
	public synchronized StandInServer seed(String json) {
		JSONObject all = JSON.parseObject(json, Feature.OrderedField);
		for (Map.Entry<String, Object> e : all.entrySet()) {
			String key = e.getKey().replaceFirst("^/+", "");
			if (match(key, new JSONObject()) == null) throw new IllegalArgumentException("种子路径不在路径表中: " + key);
			List<Object> values = e.getValue() instanceof JSONArray ? (JSONArray) e.getValue() : Collections.singletonList(e.getValue());
			for (Object v : values) {
				if (key.equals("seller/register")) {
					v = numbered((JSONObject) v);
					if (((JSONObject) v).get("agreementNo") != null) agreed.add(((JSONObject) v).getString("phone") + "#" + ((JSONObject) v).get("agreementNo"));
				}
				add(key, v);
			}
		}
		return this;
	}

	/** What the app last sent to a path (concrete or as in the table), without token and source; null if nothing. */
	public synchronized JSONObject received(String path) {
		return received.get(path.replaceFirst("^/+", ""));
	}

	/** The last SMS code sent to a phone. */
	public synchronized String lastSmsCode(String phone) {
		return lastSms.get(phone);
	}

	/** A token for an account, as a login issues it. */
	public synchronized String tokenFor(String phone) {
		if (account(phone) == null) throw new IllegalArgumentException("账号不存在: " + phone);
		String token = UUID.randomUUID().toString().replace("-", "");
		tokens.put(token, phone);
		return token;
	}

	/** The bytes an upload stored in a bucket under a key; null if none. */
	public synchronized byte[] object(String bucket, String key) {
		return objects.get(bucket + "/" + key);
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
			String method = ex.getRequestMethod();
			byte[] body = ex.getRequestBody().readAllBytes();
			if (method.equals("PUT")) {
				synchronized (this) { objects.put(path, body); }
				StringBuilder md5 = new StringBuilder();
				for (byte b : MessageDigest.getInstance("MD5").digest(body)) md5.append(String.format("%02X", b));
				ex.getResponseHeaders().set("ETag", "\"" + md5 + "\"");
				ex.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString());
				ex.sendResponseHeaders(200, -1);
				return;
			}
			byte[] stored;
			synchronized (this) { stored = objects.get(path); }
			if (stored != null) {
				send(ex, "application/octet-stream", stored);
				return;
			}
			String text = new String(body, StandardCharsets.UTF_8);
			JSONObject params = query(ex.getRequestURI().getRawQuery());
			if (method.equals("POST") && !text.trim().isEmpty() && !path.equals("__seed")) params.putAll(JSON.parseObject(text, Feature.OrderedField));
			Object reply;
			if (path.equals("__seed")) {
				seed(text);
				reply = ok(null);
			} else if (path.equals("__received")) {
				reply = ok(received(String.valueOf(params.get("path"))));
			} else {
				reply = answer(path, params);
			}
			send(ex, "application/json;charset=UTF-8", JSON.toJSONString(reply).getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, "application/json;charset=UTF-8", JSON.toJSONString(fail(500, "服务器异常: " + e)).getBytes(StandardCharsets.UTF_8));
		}
	}

	private synchronized Object answer(String path, JSONObject params) {
		Route r = match(path, params);
		if (r == null) return fail(404, "接口不存在: " + path);
		String phone = tokens.get(params.getString("token"));
		params.remove("token");
		params.remove("source");
		received.put(path, params);
		received.put(r.path, params);
		if (r.auth.equals("token") && phone == null) return fail(900, "登录已失效，请重新登录");
		switch (r.path) {
		case "register/sms": {
			String mobile = params.getString("mobile");
			String code = String.format("%06d", random.nextInt(1000000));
			String captchaToken = UUID.randomUUID().toString().replace("-", "");
			smsByToken.put(captchaToken, new String[] { mobile, code });
			lastSms.put(mobile, code);
			System.out.println("[stand-in] 短信验证码 " + mobile + ": " + code);
			return ok(captchaToken);
		}
		case "seller/checkAccount/{phone}":
			return account(params.getString("phone")) != null ? fail(1, "该手机号已注册") : ok(null);
		case "seller/register": {
			String mobile = params.getString("phone");
			if (account(mobile) != null) return fail(1, "该手机号已注册");
			if (!smsOk(params.getString("smsToken"), params.getString("smsCode"), mobile)) return fail(1, "验证码错误");
			JSONObject acc = numbered(params);
			acc.remove("smsToken");
			acc.remove("smsCode");
			add(r.path, acc);
			if (acc.get("agreementNo") != null) agreed.add(mobile + "#" + acc.get("agreementNo"));
			return loggedIn(mobile);
		}
		case "login": {
			String mobile = params.getString("username");
			JSONObject acc = account(mobile);
			if ("1".equals(params.getString("login_type"))) {
				if (acc == null) return fail(1, "账号不存在");
				if (!smsOk(params.getString("captcha_token"), params.getString("captcha_code"), mobile)) return fail(1, "验证码错误");
			} else if (acc == null || !String.valueOf(acc.get("password")).equals(params.getString("password"))) {
				return fail(1, "账号或密码错误");
			}
			return loggedIn(mobile);
		}
		case "valid":
			return ok(view(account(phone)));
		case "sys/user/loadInfo":
		case "seller/load": {
			// the caller's own user and seller: the account, overlaid with its seeded record (sellerNo)
			JSONObject acc = account(phone), me = new JSONObject(true), mine = new JSONObject();
			me.put("sellerNo", acc.get("seller_no"));
			me.put("userNo", acc.get("user_no"));
			me.put("sellerName", acc.get("sellerName"));
			me.put("userName", acc.get("contacts"));
			me.put("contacts", acc.get("contacts"));
			me.put("phone", acc.get("phone"));
			mine.put("sellerNo", acc.get("seller_no"));
			List<Object> found = filter(records(r.path), mine);
			if (!found.isEmpty()) me.putAll((JSONObject) found.get(found.size() - 1));
			return ok(me);
		}
		case "sys/user/validAccount/{account}": {
			JSONObject acc = account(params.getString("account"));
			return acc == null ? fail(1, "账号不存在") : ok(view(acc));
		}
		case "sys/user/updatePassword": {
			JSONObject acc = null;
			for (Object o : records("seller/register")) {
				if (String.valueOf(((JSONObject) o).get("user_no")).equals(params.getString("user_no"))) acc = (JSONObject) o;
			}
			if (acc == null) return fail(1, "账号不存在");
			if (!smsOk(params.getString("sms_token"), params.getString("sms_code"), acc.getString("phone"))) return fail(1, "验证码错误");
			acc.put("password", params.getString("new_passwrod"));
			return ok(null);
		}
		case "sys/user/updatePwd": {
			JSONObject acc = account(phone);
			if (!String.valueOf(acc.get("password")).equals(params.getString("oldPwd"))) return fail(1, "原密码错误");
			acc.put("password", params.getString("newPwd"));
			return ok(null);
		}
		case "agreement": {
			List<Object> list = records(r.path);
			if (list.isEmpty()) return fail(1, "未配置商户注册协议");
			JSONObject a = (JSONObject) ((JSONObject) list.get(list.size() - 1)).clone();
			a.put("agree", agreed.contains(phone + "#" + a.get("agreement_no")) ? 1 : 0);
			return ok(a);
		}
		case "saveAgreementRecord":
			agreed.add(phone + "#" + params.getString("agreementNo"));
			return ok(null);
		case "dfs/uploadtoken/oss/app": {
			JSONObject sts = new JSONObject(true);
			sts.put("AccessKeyId", "STS.standin");
			sts.put("AccessKeySecret", "standin");
			sts.put("SecurityToken", "standin");
			sts.put("Expiration", Instant.now().plus(1, ChronoUnit.HOURS).truncatedTo(ChronoUnit.SECONDS).toString());
			return sts;
		}
		}
		List<Object> list = records(path).isEmpty() ? records(r.path) : records(path);
		if (r.op.equals("write")) {
			JSONObject vars = new JSONObject();
			for (String v : r.vars) vars.put(v, params.get(v));
			JSONObject rec = new JSONObject(true);
			List<Object> base = filter(list, vars);
			if (!base.isEmpty() && base.get(base.size() - 1) instanceof JSONObject) rec.putAll((JSONObject) base.get(base.size() - 1));
			rec.putAll(params);
			add(r.path, rec);
			family(r, params, account(phone));
			return ok(r.result.equals("object") ? rec : null);
		}
		JSONObject scope = new JSONObject(true);
		scope.putAll(params);
		JSONObject caller = account(phone);
		if (caller != null && !scope.containsKey("sellerNo")) scope.put("sellerNo", caller.get("seller_no"));
		List<Object> found = filter(list, scope);
		if (found.isEmpty() && r.result.equals("object?")) return ok(null);
		if (r.result.startsWith("object")) return found.isEmpty() ? fail(1, "暂无数据") : ok(found.get(found.size() - 1));
		if (r.result.equals("list")) return ok(new JSONArray(found));
		if (!r.result.equals("page")) return ok(null);
		int rows = number(params.get("rows"), 10), page = number(params.get("page"), 1);
		JSONObject result = new JSONObject(true);
		result.put("list", new JSONArray(found.subList(Math.min(found.size(), (page - 1) * rows), Math.min(found.size(), page * rows))));
		result.put("total", found.size());
		result.put("pages", (found.size() + rows - 1) / rows);
		return ok(result);
	}

	/**
	 * A save adds what was sent to the family's list and page reads, an update lays it over the family's records
	 * that agree with every key sent, a delete removes those records. The family: the reads of the write's folder.
	 */
	private void family(Route w, JSONObject sent, JSONObject caller) {
		String at = w.path.replaceAll(TAIL, ""), folder = at.substring(0, at.lastIndexOf('/') + 1), action = at.substring(folder.length());
		if (!action.matches("save|save2|save_batch|update|update2|delete|del")) return;
		// 家族的记录：存储键 → 其读取路径
		Map<String, Route> held = new HashMap<String, Route>();
		for (String k : store.keySet()) {
			Route r = match(k, new JSONObject());
			String p = r.path.replaceAll(TAIL, "");
			if (r.op.equals("read") && ((p + "/").equals(folder) || p.substring(0, p.lastIndexOf('/') + 1).equals(folder))) held.put(k, r);
		}
		if (action.startsWith("save")) {
			List<JSONObject> made = new ArrayList<JSONObject>(Collections.singletonList(sent));
			// save_batch: a plural field (dictNames) holds "a,b", one record each under the singular name
			for (String k : sent.keySet()) {
				if (!action.equals("save_batch") || !k.endsWith("s")) continue;
				made.clear();
				for (String part : sent.getString(k).split(",")) {
					JSONObject one = (JSONObject) sent.clone();
					one.remove(k);
					one.put(k.substring(0, k.length() - 1), part);
					made.add(one);
				}
			}
			Set<String> targets = new HashSet<String>();
			for (Map.Entry<String, Route> e : held.entrySet()) {
				if (!e.getValue().result.matches("list|page")) continue;
				for (Object o : store.get(e.getKey())) {
					for (String f : made.get(0).keySet()) if (o instanceof JSONObject && !f.equals("sellerNo") && field((JSONObject) o, f) != null) targets.add(e.getValue().path);
				}
			}
			Route list = match(folder + "list", new JSONObject());
			if (targets.isEmpty() && list != null && list.path.equals(folder + "list")) targets.add(list.path);
			for (String t : targets) {
				List<Object> records = records(t);
				JSONObject like = records.isEmpty() || !(records.get(records.size() - 1) instanceof JSONObject) ? null : (JSONObject) records.get(records.size() - 1);
				// the key field: the first one named like a number that the records carry and the save did not send;
				// with no record yet, named after the sent name (dictName: dictNo and dict_no)
				String keyField = null;
				int n = 0;
				for (String f : like == null ? Collections.<String>emptySet() : like.keySet()) if (keyField == null && NUMBER.matcher(f).matches() && !f.equals("sellerNo") && field(made.get(0), f) == null) keyField = f;
				for (String f : like == null ? made.get(0).keySet() : Collections.<String>emptySet()) if (keyField == null && NAME.matcher(f).matches()) keyField = f.replaceAll("Name$", "No").replaceAll("_name$", "_no");
				for (Object o : records) if (keyField != null && o instanceof JSONObject) n = Math.max(n, number(((JSONObject) o).get(keyField), 0));
				for (JSONObject one : made) {
					JSONObject rec = new JSONObject(true);
					rec.put("sellerNo", caller.get("seller_no"));
					if (keyField != null) put(rec, like, keyField, ++n);
					lay(rec, like, one);
					add(t, rec);
				}
			}
			return;
		}
		// the keys: the path's {name} part, else each sent field named like a number that the family's records carry
		List<String> keys = new ArrayList<String>(w.vars.isEmpty() ? Collections.<String>emptyList() : w.vars.subList(0, 1));
		for (String k : w.vars.isEmpty() ? sent.keySet() : Collections.<String>emptySet()) {
			if (!NUMBER.matcher(k).matches() || k.equals("sellerNo")) continue;
			for (String h : held.keySet()) for (Object o : store.get(h)) if (o instanceof JSONObject && field((JSONObject) o, k) != null && !keys.contains(k)) keys.add(k);
		}
		if (keys.isEmpty()) return;
		// the records that agree with every key they carry, where one carries and agrees with all of them (a list's
		// row may carry fewer fields than the record it lists); where none does, those of the key that singles out the fewest
		Set<Object> hit = agreeing(held, sent, keys, true).isEmpty() ? Collections.emptySet() : agreeing(held, sent, keys, false);
		for (String k : hit.isEmpty() ? keys : Collections.<String>emptyList()) {
			Set<Object> one = agreeing(held, sent, Collections.singletonList(k), true);
			if (!one.isEmpty() && (hit.isEmpty() || one.size() < hit.size())) hit = one;
		}
		for (String h : held.keySet()) {
			for (Iterator<Object> it = store.get(h).iterator(); it.hasNext();) {
				Object o = it.next();
				if (!hit.contains(o)) continue;
				if (action.startsWith("del")) it.remove();
				else lay((JSONObject) o, (JSONObject) o, sent);
			}
		}
	}

	/** The family's records (by identity) that agree with each key they carry and carry one at least (whole: each key). */
	private Set<Object> agreeing(Map<String, Route> held, JSONObject sent, List<String> keys, boolean whole) {
		Set<Object> found = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());
		for (String h : held.keySet()) {
			for (Object o : store.get(h)) {
				boolean all = o instanceof JSONObject, carries = false;
				for (String k : all ? keys : Collections.<String>emptyList()) {
					String f = field((JSONObject) o, k);
					carries |= f != null;
					all &= f == null ? !whole : String.valueOf(((JSONObject) o).get(f)).equals(sent.getString(k));
				}
				if (all && carries) found.add(o);
			}
		}
		return found;
	}

	/** The field of a record that is the given one, written in camelCase or snake_case (dictNo = dict_no); null if none. */
	private static String field(JSONObject record, String name) {
		for (String f : record.keySet()) if (same(f, name)) return f;
		return null;
	}

	private static boolean same(String field, String name) {
		return field.replace("_", "").equalsIgnoreCase(name.replace("_", ""));
	}

	/** Puts what was sent into a record under the names the family's records give it. */
	private static void lay(JSONObject into, JSONObject like, JSONObject sent) {
		for (Map.Entry<String, Object> e : sent.entrySet()) {
			Object v = e.getValue();
			// 后台把 true/false 存为 1/0（greenPollutionFree 以数字读回，也可当布尔值读）
			if ("true".equals(v) || "false".equals(v)) v = "true".equals(v) ? 1 : 0;
			put(into, like, e.getKey(), v);
		}
	}

	/** Puts a value under each name a record (like) gives that field, else as named; like null (no record yet): in camelCase and snake_case. */
	private static void put(JSONObject into, JSONObject like, String name, Object value) {
		boolean any = false;
		for (String f : like == null ? Arrays.asList(name, name.replaceAll("([a-z])([A-Z])", "$1_$2").toLowerCase()) : like.keySet()) {
			if (!same(f, name)) continue;
			into.put(f, value);
			any = true;
		}
		if (!any) into.put(name, value);
	}

	/** The table row of a path (exact first, then the templates), adding the {name} parts to params. */
	private Route match(String path, JSONObject params) {
		for (Route r : routes) if (r.path.equals(path)) return r;
		for (Route r : routes) {
			Matcher m = r.pattern == null ? null : r.pattern.matcher(path);
			if (m == null || !m.matches()) continue;
			for (int i = 0; i < r.vars.size(); i++) params.put(r.vars.get(i), m.group(i + 1));
			return r;
		}
		return null;
	}

	/**
	 * The records that agree with every non-empty parameter they carry a field of ("a,b": with either; a name
	 * parameter: contained in it), and that have a text field containing the keyword.
	 */
	private static List<Object> filter(List<Object> list, JSONObject params) {
		List<Object> out = new ArrayList<Object>();
		next: for (Object o : list) {
			if (o instanceof JSONObject) {
				for (Map.Entry<String, Object> p : params.entrySet()) {
					String v = p.getValue() == null ? "" : String.valueOf(p.getValue());
					if (p.getKey().equals("page") || p.getKey().equals("rows") || v.isEmpty() || v.equals("null")) continue;
					if (v.equals("0") && ALL_STATUS.matcher(p.getKey()).matches()) continue;
					if (p.getKey().equals("keyword") || p.getKey().equals("keyWord")) {
						// 关键字：某个文本字段含有它
						boolean any = false;
						for (Object f : ((JSONObject) o).values()) any |= f instanceof String && ((String) f).contains(v);
						if (!any) continue next;
					}
					String have = String.valueOf(((JSONObject) o).get(p.getKey()));
					boolean agrees = NAME.matcher(p.getKey()).matches() ? have.contains(v) : v.equals(have) || Arrays.asList(v.split(",")).contains(have);
					if (((JSONObject) o).containsKey(p.getKey()) && !agrees) continue next;
				}
			}
			out.add(o);
		}
		return out;
	}

	private List<Object> records(String key) {
		List<Object> list = store.get(key);
		return list == null ? Collections.emptyList() : list;
	}

	private void add(String key, Object record) {
		store.computeIfAbsent(key, k -> new ArrayList<Object>()).add(record);
	}

	private JSONObject account(String phone) {
		for (Object o : records("seller/register")) if (phone != null && phone.equals(((JSONObject) o).getString("phone"))) return (JSONObject) o;
		return null;
	}

	/** A copy of an account record with seller_no and user_no. */
	private JSONObject numbered(JSONObject acc) {
		JSONObject a = new JSONObject(true);
		a.putAll(acc);
		if (!a.containsKey("seller_no")) a.put("seller_no", nextNo++);
		if (!a.containsKey("user_no")) a.put("user_no", a.get("seller_no"));
		return a;
	}

	/** The account as the app reads it (LoginActivity, ForgetPasswordActivity, the printers). */
	private static JSONObject view(JSONObject acc) {
		JSONObject a = new JSONObject(true);
		a.put("seller_no", acc.get("seller_no"));
		a.put("seller_name", acc.get("sellerName"));
		a.put("user_no", acc.get("user_no"));
		a.put("phone", acc.get("phone"));
		a.put("contacts", acc.get("contacts"));
		a.put("company_type", acc.get("companyType"));
		return a;
	}

	private JSONObject loggedIn(String phone) {
		JSONObject result = new JSONObject(true);
		result.put("token", tokenFor(phone));
		result.put("account", view(account(phone)));
		return ok(result);
	}

	/** A sent SMS code is good once, for the phone it was sent to. */
	private boolean smsOk(String captchaToken, String code, String phone) {
		String[] sent = captchaToken == null ? null : smsByToken.get(captchaToken);
		if (sent == null || !sent[0].equals(phone) || !sent[1].equals(code)) return false;
		smsByToken.remove(captchaToken);
		return true;
	}

	private static JSONObject query(String raw) {
		JSONObject params = new JSONObject(true);
		if (raw == null) return params;
		for (String pair : raw.split("&")) {
			int eq = pair.indexOf('=');
			if (pair.isEmpty() || eq == 0) continue;
			String name = eq < 0 ? pair : pair.substring(0, eq), value = eq < 0 ? "" : pair.substring(eq + 1);
			try {
				value = URLDecoder.decode(value, "UTF-8");
			} catch (IllegalArgumentException | IOException e) {
				// 未编码的值原样保留
			}
			params.put(name, value);
		}
		return params;
	}

	private static int number(Object value, int otherwise) {
		try {
			int n = Integer.parseInt(String.valueOf(value));
			return n > 0 ? n : otherwise;
		} catch (NumberFormatException e) {
			return otherwise;
		}
	}

	private static JSONObject ok(Object result) {
		JSONObject reply = new JSONObject(true);
		reply.put("code", 0);
		reply.put("message", "成功");
		if (result != null) reply.put("result", result);
		return reply;
	}

	private static JSONObject fail(int code, String message) {
		JSONObject reply = new JSONObject(true);
		reply.put("code", code);
		reply.put("message", message);
		return reply;
	}

	private static void send(HttpExchange ex, String type, byte[] bytes) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}

	public static void main(String[] args) throws Exception {
		int port = 18080;
		String seedFile = null;
		for (int i = 0; i < args.length; i++) {
			if (args[i].equals("--port")) port = Integer.parseInt(args[++i]);
			else seedFile = args[i];
		}
		StandInServer server = start(port);
		if (seedFile != null) server.seed(new String(Files.readAllBytes(Paths.get(seedFile)), StandardCharsets.UTF_8));
		System.out.println("[stand-in] http://localhost:" + port + "/ 已启动" + (seedFile == null ? "" : "，种子 " + seedFile));
	}
}
