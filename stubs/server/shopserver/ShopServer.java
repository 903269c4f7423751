/*
 * Stand-in for the shop's backend server (the API host the app posts to), written from the app's
 * callers (net/api/ApiEndpoints and the fragments/models that read each answer). Plain JDK HTTP
 * server on a loopback port; catalogue, countries, shipping rules and a demo account come from
 * shop-data.json beside this class. State lives in memory only.
 */
package shopserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class ShopServer {

    /** 8x8 light grey PNG served for every image URL. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAD0lEQVR42mM4gwMwDC0JAMg9mQGdaa52AAAAAElFTkSuQmCC");

    private final HttpServer http;
    private final ExecutorService executor;
    private final String base;
    private final JSONObject db;
    private final Map<String, JSONObject> products = new LinkedHashMap<String, JSONObject>();
    private final Map<String, JSONObject> sellers = new HashMap<String, JSONObject>();
    private final Map<String, JSONObject> categories = new HashMap<String, JSONObject>();
    private final Map<String, String> parentCat = new HashMap<String, String>();
    private final Map<String, JSONObject> credentials = new HashMap<String, JSONObject>();
    /** When each credential expires (ms); its lifetime is the system property shopserver.credential.lifetime (s). */
    private final Map<String, Long> expires = new HashMap<String, Long>();
    private final long lifetime = Long.getLong("shopserver.credential.lifetime", 24 * 3600) * 1000;
    private final Map<String, byte[]> files = new HashMap<String, byte[]>();
    private int seq = 10000;

    private ShopServer(int port) throws IOException, JSONException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        String text = new String(readAll(ShopServer.class.getResourceAsStream("shop-data.json")), StandardCharsets.UTF_8);
        db = new JSONObject(text.replace("{base}", base).replace("{host}", "127.0.0.1:" + http.getAddress().getPort()));
        for (JSONObject p : list(db.getJSONArray("products"))) products.put(p.getString("num_iid"), p);
        for (JSONObject s : list(db.getJSONArray("sellers"))) sellers.put(s.getString("seller_nick"), s);
        for (JSONObject top : list(db.getJSONArray("categories"))) {
            categories.put(top.getString("id"), top);
            for (JSONObject g : list(top.getJSONArray("groups"))) {
                for (JSONObject c : list(g.getJSONArray("items"))) {
                    categories.put(c.getString("id"), c);
                    parentCat.put(c.getString("id"), top.getString("id"));
                }
            }
        }
        for (JSONObject u : list(db.getJSONArray("users"))) {
            JSONArray creds = u.getJSONArray("credentials");
            for (int i = 0; i < creds.length(); i++) {
                credentials.put(creds.getString(i), u);
                expires.put(creds.getString(i), System.currentTimeMillis() + lifetime);
            }
        }
        files.put(apkPath(), makeApk());
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "shopserver");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
    }

    /** Starts the server on 127.0.0.1:port; port 0 picks a free port. */
    public static ShopServer start(int port) throws IOException {
        try {
            ShopServer server = new ShopServer(port);
            server.http.start();
            return server;
        } catch (JSONException e) {
            throw new IOException("bad shop-data.json", e);
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** http://127.0.0.1:PORT */
    public String getBaseUrl() {
        return base;
    }

    /** Value for the app's "bellavio.api.host" system property: 127.0.0.1:PORT */
    public String getHost() {
        return "127.0.0.1:" + getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        ShopServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.getBaseUrl());
    }

    // ---------------------------------------------------------------- transport

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (!"POST".equals(ex.getRequestMethod())) {
                serveGet(ex, path);
                return;
            }
            Map<String, String> p = new HashMap<String, String>();
            Map<String, byte[]> parts = new HashMap<String, byte[]>();
            parseForm(ex.getRequestURI().getRawQuery(), p);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type, p, parts);
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), p);
            }
            JSONObject env = new JSONObject();
            try {
                JSONObject data;
                synchronized (this) {
                    data = dispatch(path, p, parts);
                }
                if (data == null) {
                    env.put("code", 404).put("msg", "unknown api " + path).put("data", new JSONObject());
                } else {
                    env.put("code", 0).put("msg", "ok").put("data", data);
                }
            } catch (RuntimeException | JSONException e) {
                env.put("code", 500).put("msg", String.valueOf(e)).put("data", new JSONObject());
            }
            send(ex, 200, "application/json; charset=utf-8", env.toString().getBytes(StandardCharsets.UTF_8));
        } catch (JSONException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void serveGet(HttpExchange ex, String path) throws IOException {
        byte[] file;
        synchronized (this) {
            file = files.get(path);
        }
        if (file != null) {
            send(ex, 200, path.endsWith(".apk") ? "application/vnd.android.package-archive" : "image/png", file);
        } else if (path.startsWith("/img/")) {
            send(ex, 200, "image/png", PNG);
        } else {
            String html = "<html><head><title>Shop</title></head><body><p>"
                    + path.replace("&", "&amp;").replace("<", "&lt;") + "</p></body></html>";
            send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(code, head ? -1 : bytes.length);
        if (!head) {
            OutputStream out = ex.getResponseBody();
            out.write(bytes);
            out.close();
        }
    }

    private static void parseForm(String s, Map<String, String> p) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            p.put(k, v);
        }
    }

    private static void parseMultipart(byte[] body, String type, Map<String, String> p, Map<String, byte[]> parts) {
        String boundary = type.substring(type.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim();
        String s = new String(body, StandardCharsets.ISO_8859_1);
        Pattern namePattern = Pattern.compile("name=\"([^\"]*)\"");
        for (String part : s.split(Pattern.quote("--" + boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h);
            String content = part.substring(h + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            Matcher m = namePattern.matcher(head);
            if (!m.find()) continue;
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) {
                parts.put(m.group(1), bytes);
            } else {
                p.put(m.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        in.close();
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- routing

    private JSONObject dispatch(String path, Map<String, String> p, Map<String, byte[]> parts) throws JSONException {
        if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
        boolean auth = path.startsWith("/my/") || path.startsWith("/cart/")
                || path.equals("/apis/opfav") || path.equals("/apis/isfav");
        JSONObject u = credentials.get(s(p, "credential"));
        if (auth && u == null) return st(-1);
        if (auth && System.currentTimeMillis() > expires.get(s(p, "credential"))) {
            credentials.remove(s(p, "credential"));
            return st(-2);
        }
        switch (path) {
            // accounts
            case "/apis/check_account": return checkAccount(p);
            case "/apis/login": return login(p);
            case "/apis/register": return register(p);
            case "/apis/oauthlogin": return oauthLogin(p);
            case "/tool/forget_pwd": return forgetPwd(p);
            case "/my/userinfo": return userData(u, s(p, "credential"));
            case "/my/save_pwd": return savePwd(u, p);
            case "/my/bindToken": u.put("pushtoken", s(p, "pushtoken")); return st(0);
            case "/my/upload_avatar": return uploadAvatar(u, parts);
            // addresses
            case "/my/all_address": return st(0).put("address", new JSONArray(sorted(u.getJSONArray("addresses"), false)));
            case "/my/save_address": return saveAddress(u, p);
            case "/my/setDefaultAddress": return setDefaultAddress(u, i(p, "id", 0));
            case "/my/delete_address": return deleteAddress(u, i(p, "id", 0));
            // favourites
            case "/apis/opfav": return opfav(u, p);
            case "/apis/isfav": return isfav(u, p);
            case "/my/favs": return page(sorted(u.getJSONArray("favs"), true), p, "limit", "favs");
            // cart
            case "/cart/addtocart": return addToCart(u, p);
            case "/cart/getItems": return cart(u);
            case "/cart/save": return saveCart(u, p);
            case "/cart/delete": return deleteCart(u, i(p, "id", 0));
            case "/cart/checkout": return checkout(u, s(p, "id"));
            // purchased items
            case "/my/items": return items(u, p);
            case "/my/detail_item": return itemDetail(u, i(p, "id", 0));
            case "/my/item_check": return itemCheck(u, i(p, "id", 0), s(p, "note"));
            case "/my/itemLogistics": return itemLogistics(u, s(p, "tid"));
            // packages, coupons, logs
            case "/my/dopackage": return doPackage(u, p);
            case "/my/packages": return packages(u, p);
            case "/my/detail_package": return packageDetail(u, i(p, "id", 0));
            case "/my/sign_package": return signPackage(u, i(p, "id", 0), s(p, "review"));
            case "/my/coupons": return page(sorted(u.getJSONArray("coupons"), true), p, "limit", "coupons");
            case "/my/check_coupon": return checkCoupon(u, s(p, "coupon"));
            case "/my/points": return points(u, p);
            case "/my/billing": return page(sorted(u.getJSONArray("billings"), true), p, "limit", "billings");
            // countries and shipping
            case "/tool/countryList": return countryList();
            case "/tool/getShippingMethodsByCountry": return shippingMethods(s(p, "country"));
            // catalogue
            case "/apis/gettopcates": return topCategories();
            case "/apis/getsubcates": return subCategories(s(p, "parent_cid"));
            case "/apis/hotsales": return st(0).put("items", db.getJSONArray("hotKeywords"));
            case "/apis/autotips": return autoTips(s(p, "q"));
            case "/apis/se": return search(s(p, "cond"));
            case "/apis/item": return itemInfo(s(p, "url"));
            case "/apis/getspecialtopic": return topic(p);
            case "/apis/advertactivities": return counted(db.getJSONArray("adverts"));
            case "/apis/recommends": return recommends();
            case "/apis/splashadvert": return st(0).put("imgurl", db.getString("splash"));
            case "/promotion/baoyou": return baoyou(p);
            case "/apis/getShopItemList": return shopItems(p);
            case "/apis/getTaobaoItemHostList": return st(0).put("hosts", db.getJSONArray("hosts"));
            case "/apis/checkupdate": return checkUpdate(s(p, "clientver"));
            default: return null;
        }
    }

    // ---------------------------------------------------------------- accounts

    private JSONObject findUser(String account) throws JSONException {
        for (JSONObject u : list(db.getJSONArray("users"))) {
            if (u.getString("account").equalsIgnoreCase(account)) return u;
        }
        return null;
    }

    private JSONObject checkAccount(Map<String, String> p) throws JSONException {
        String account = s(p, "account").trim();
        if (account.isEmpty()) return st(-11);
        if (!account.contains("@")) return st(-12);
        return st(findUser(account) != null ? -3 : 0);
    }

    private JSONObject login(Map<String, String> p) throws JSONException {
        String account = s(p, "account").trim();
        if (account.isEmpty()) return st(-11);
        JSONObject u = findUser(account);
        if (u == null) return st(-12);
        if (!u.getString("password").equals(s(p, "password"))) return st(-3);
        if (p.containsKey("pushtoken")) u.put("pushtoken", s(p, "pushtoken"));
        return userData(u, newCredential(u));
    }

    private JSONObject register(Map<String, String> p) throws JSONException {
        String account = s(p, "account").trim();
        // -1 and -2 would raise the app's relogin dialog, so an empty e-mail answers as a bad
        // format (-4) and an empty name as a failed save (-6).
        if (!account.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return st(-4);
        if (s(p, "username").trim().isEmpty()) return st(-6);
        if (s(p, "password").length() < 6) return st(-3);
        if (findUser(account) != null) return st(-5);
        JSONObject u = newUser(account, s(p, "username").trim(), s(p, "password"), s(p, "mobile"));
        u.put("pushtoken", s(p, "pushtoken"));
        return userData(u, newCredential(u));
    }

    private JSONObject oauthLogin(Map<String, String> p) throws JSONException {
        String openid = s(p, "openid");
        if (openid.isEmpty()) return st(-3);
        JSONObject found = null;
        for (JSONObject u : list(db.getJSONArray("users"))) {
            if (openid.equals(u.optString("openid"))) found = u;
        }
        if (found == null) {
            String email = s(p, "email");
            String account = email.isEmpty() || findUser(email) != null ? s(p, "channel") + "_" + openid + "@oauth.local" : email;
            found = newUser(account, s(p, "nickname"), UUID.randomUUID().toString(), s(p, "mobile"));
            found.put("openid", openid).put("avatarurl", s(p, "avatarurl"));
        }
        found.put("pushtoken", s(p, "pushtoken"));
        return userData(found, newCredential(found));
    }

    private JSONObject newUser(String account, String name, String password, String mobile) throws JSONException {
        JSONObject u = new JSONObject().put("account", account).put("password", password).put("username", name)
                .put("phone", mobile).put("grade", "").put("balance", 0.0).put("cost", 0.0).put("discount", 1.0)
                .put("point", 0).put("avatarurl", "").put("credentials", new JSONArray());
        for (String k : new String[]{"addresses", "coupons", "billings", "points", "items", "packages", "favs", "cart"}) {
            u.put(k, new JSONArray());
        }
        db.getJSONArray("users").put(u);
        return u;
    }

    private String newCredential(JSONObject u) throws JSONException {
        String c = UUID.randomUUID().toString().replace("-", "");
        u.getJSONArray("credentials").put(c);
        credentials.put(c, u);
        expires.put(c, System.currentTimeMillis() + lifetime);
        return c;
    }

    /** The answer of /my/userinfo, login and register: the user under both "user" and "userinfo". */
    private JSONObject userData(JSONObject u, String credential) throws JSONException {
        JSONObject info = new JSONObject();
        for (String k : new String[]{"account", "username", "phone", "grade", "avatarurl"}) info.put(k, u.optString(k));
        info.put("point", u.getInt("point")).put("balance", u.getDouble("balance")).put("cost", u.getDouble("cost"))
                .put("discount", u.getDouble("discount")).put("credential", credential);
        Map<Integer, Integer> counts = new LinkedHashMap<Integer, Integer>();
        for (JSONObject it : list(u.getJSONArray("items"))) {
            Integer n = counts.get(it.getInt("status"));
            counts.put(it.getInt("status"), n == null ? 1 : n + 1);
        }
        JSONArray items = new JSONArray();
        for (Map.Entry<Integer, Integer> e : counts.entrySet()) {
            items.put(new JSONObject().put("t", e.getKey()).put("v", e.getValue()));
        }
        return st(0).put("user", info).put("userinfo", info).put("items", items).put("cartNum", u.getJSONArray("cart").length());
    }

    private JSONObject forgetPwd(Map<String, String> p) throws JSONException {
        JSONObject u = findUser(s(p, "account").trim());
        if (u == null) return st(-3);
        return st(u.getString("username").equals(s(p, "nickname").trim()) ? 0 : -4);
    }

    private JSONObject savePwd(JSONObject u, Map<String, String> p) throws JSONException {
        if (!u.getString("password").equals(s(p, "old_password"))) return st(-3);
        if (s(p, "new_password").length() < 6) return st(-4);
        u.put("password", s(p, "new_password"));
        return st(0);
    }

    private JSONObject uploadAvatar(JSONObject u, Map<String, byte[]> parts) throws JSONException {
        byte[] avatar = parts.get("avatar");
        if (avatar == null || avatar.length == 0) return st(-3);
        String path = "/avatar/" + (++seq) + ".png";
        files.put(path, avatar);
        u.put("avatarurl", base + path);
        return st(0).put("avatar", base + path);
    }

    // ---------------------------------------------------------------- addresses

    private JSONObject saveAddress(JSONObject u, Map<String, String> p) throws JSONException {
        JSONArray all = u.getJSONArray("addresses");
        int id = i(p, "id", 0);
        JSONObject a;
        if (id > 0) {
            a = byId(all, id);
            if (a == null) return st(-3);
        } else {
            a = new JSONObject().put("id", ++seq).put("isDefault", all.length() == 0 ? 1 : 0);
            all.put(a);
        }
        for (String k : new String[]{"recipient", "country", "city", "street", "postcode", "telphone"}) a.put(k, s(p, k));
        return st(0).put("address", a);
    }

    private JSONObject setDefaultAddress(JSONObject u, int id) throws JSONException {
        if (byId(u.getJSONArray("addresses"), id) == null) return st(-3);
        for (JSONObject a : list(u.getJSONArray("addresses"))) a.put("isDefault", a.getInt("id") == id ? 1 : 0);
        return st(0);
    }

    private JSONObject deleteAddress(JSONObject u, int id) throws JSONException {
        JSONArray all = u.getJSONArray("addresses");
        JSONObject a = byId(all, id);
        if (a == null) return st(-3);
        removeById(all, id);
        if (a.getInt("isDefault") != 0 && all.length() > 0) all.getJSONObject(0).put("isDefault", 1);
        return st(0).put("id", id);
    }

    // ---------------------------------------------------------------- favourites

    private JSONObject opfav(JSONObject u, Map<String, String> p) throws JSONException {
        JSONArray favs = u.getJSONArray("favs");
        if ("delete".equals(s(p, "action"))) {
            int id = i(p, "id", 0);
            if (byId(favs, id) == null) return st(-3);
            removeById(favs, id);
            return st(3).put("id", id);
        }
        if (!"add".equals(s(p, "action")) || s(p, "url").isEmpty()) return st(-3);
        JSONObject f = favByUrl(u, s(p, "url"));
        if (f == null) {
            f = new JSONObject().put("id", ++seq).put("url", s(p, "url")).put("producturl", s(p, "url"))
                    .put("title", s(p, "title")).put("seller_nick", s(p, "seller_nick")).put("price", s(p, "price"))
                    .put("image", s(p, "image")).put("img", s(p, "image")).put("status", 1);
            favs.put(f);
        }
        return st(1).put("id", f.getInt("id"));
    }

    private JSONObject isfav(JSONObject u, Map<String, String> p) throws JSONException {
        JSONObject f = favByUrl(u, s(p, "url"));
        return f == null ? st(0) : st(1).put("id", f.getInt("id"));
    }

    private JSONObject favByUrl(JSONObject u, String url) throws JSONException {
        for (JSONObject f : list(u.getJSONArray("favs"))) {
            if (f.getString("url").equals(url)) return f;
        }
        return null;
    }

    // ---------------------------------------------------------------- cart and checkout

    private JSONObject addToCart(JSONObject u, Map<String, String> p) throws JSONException {
        int num = i(p, "num", 0);
        Double price = num(s(p, "price"));
        Double freight = num(s(p, "freight").isEmpty() ? "0" : s(p, "freight"));
        if (num < 1 || price == null || freight == null || s(p, "producturl").isEmpty()) return st(-3);
        JSONArray cart = u.getJSONArray("cart");
        for (JSONObject row : list(cart)) {
            if (row.getString("url").equals(s(p, "producturl")) && row.getString("sku_id").equals(s(p, "sku_id"))
                    && row.getDouble("price") == price) {
                row.put("num", row.getInt("num") + num);
                return st(0).put("id", row.getInt("id")).put("cartNum", cart.length());
            }
        }
        JSONObject row = new JSONObject().put("id", ++seq).put("seller_nick", s(p, "seller_nick"))
                .put("freight", freight).put("url", s(p, "producturl")).put("title", s(p, "title"))
                .put("sku_desc", s(p, "skudesc")).put("sku_id", s(p, "sku_id")).put("num", num).put("price", price)
                .put("img", s(p, "imgurl")).put("num_iid", s(p, "num_iid")).put("note", s(p, "note"))
                .put("cid", s(p, "cid")).put("seller_type", s(p, "seller_type"));
        cart.put(row);
        return st(0).put("id", row.getInt("id")).put("cartNum", cart.length());
    }

    /** A seller's freight in the cart: the freight sent with the first row of that seller. */
    private static double groupFreight(JSONObject u, String nick) throws JSONException {
        for (JSONObject row : list(u.getJSONArray("cart"))) {
            if (row.getString("seller_nick").equals(nick)) return row.getDouble("freight");
        }
        return 0;
    }

    private JSONObject cart(JSONObject u) throws JSONException {
        Map<String, JSONArray> groups = new LinkedHashMap<String, JSONArray>();
        for (JSONObject row : list(u.getJSONArray("cart"))) {
            JSONArray g = groups.get(row.getString("seller_nick"));
            if (g == null) groups.put(row.getString("seller_nick"), g = new JSONArray());
            g.put(row);
        }
        JSONArray out = new JSONArray();
        for (Map.Entry<String, JSONArray> e : groups.entrySet()) {
            out.put(new JSONObject().put("name", e.getKey()).put("freight", groupFreight(u, e.getKey())).put("items", e.getValue()));
        }
        return st(0).put("cart", out);
    }

    private JSONObject saveCart(JSONObject u, Map<String, String> p) throws JSONException {
        JSONObject row = byId(u.getJSONArray("cart"), i(p, "id", 0));
        int num = i(p, "num", 0);
        Double price = num(s(p, "price"));
        if (row == null || num < 1 || price == null) return st(-3);
        row.put("sku_id", s(p, "sku_id")).put("sku_desc", s(p, "sku_desc")).put("num", num)
                .put("img", s(p, "img")).put("price", price).put("note", s(p, "note"));
        return st(0).put("id", row.getInt("id"));
    }

    private JSONObject deleteCart(JSONObject u, int id) throws JSONException {
        if (byId(u.getJSONArray("cart"), id) == null) return st(-3);
        removeById(u.getJSONArray("cart"), id);
        return st(0).put("id", id);
    }

    /** Charges sum(price x num) plus each seller's freight once, as the cart screen totals it. */
    private JSONObject checkout(JSONObject u, String ids) throws JSONException {
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (String id : ids.split(",")) {
            JSONObject row = id.trim().matches("\\d+") ? byId(u.getJSONArray("cart"), Integer.parseInt(id.trim())) : null;
            if (row != null && !rows.contains(row)) rows.add(row);
        }
        if (rows.isEmpty()) return st(-4);
        BigDecimal cost = BigDecimal.ZERO;
        Map<String, Double> freights = new LinkedHashMap<String, Double>();
        for (JSONObject row : rows) {
            cost = cost.add(BigDecimal.valueOf(row.getDouble("price")).multiply(new BigDecimal(row.getInt("num"))));
            freights.put(row.getString("seller_nick"), groupFreight(u, row.getString("seller_nick")));
        }
        for (double f : freights.values()) cost = cost.add(BigDecimal.valueOf(f));
        cost = cost.setScale(2, RoundingMode.HALF_UP);
        BigDecimal balance = BigDecimal.valueOf(u.getDouble("balance"));
        if (balance.compareTo(cost) < 0) return st(-3).put("cost", cost.doubleValue()).put("balance", balance.doubleValue());
        balance = balance.subtract(cost).setScale(2, RoundingMode.HALF_UP);
        u.put("balance", balance.doubleValue()).put("cost", money(BigDecimal.valueOf(u.getDouble("cost")).add(cost)));
        int billId = ++seq;
        u.getJSONArray("billings").put(new JSONObject().put("id", billId).put("type", 1).put("money", cost.doubleValue())
                .put("balance", balance.doubleValue()).put("addtime", now()).put("bill_note", "Order payment #" + billId));
        for (JSONObject row : rows) {
            removeById(u.getJSONArray("cart"), row.getInt("id"));
            JSONObject product = productByUrl(row.getString("url"));
            Double freight = freights.remove(row.getString("seller_nick"));
            int id = ++seq;
            u.getJSONArray("items").put(new JSONObject().put("id", id).put("num_iid", row.getString("num_iid"))
                    .put("title", row.getString("title")).put("skudesc", row.getString("sku_desc")).put("num", row.getInt("num"))
                    .put("price", row.getDouble("price")).put("freight", freight == null ? 0 : freight).put("status", 1)
                    .put("weight", 0).put("seller_nick", row.getString("seller_nick")).put("tid", "T" + id)
                    .put("userMsg", row.getString("note")).put("backgroundMsg", "").put("producturl", row.getString("url"))
                    .put("image", row.getString("img")).put("is_sensitive", product == null ? 0 : product.optInt("is_sensitive"))
                    .put("oplogs", new JSONArray().put(log("Order placed, paid " + cost.toPlainString()))));
        }
        return st(0).put("cost", cost.doubleValue()).put("balance", balance.doubleValue());
    }

    // ---------------------------------------------------------------- purchased items

    private JSONObject itemOut(JSONObject it) throws JSONException {
        JSONObject product = products.get(it.optString("num_iid"));
        String url = product == null ? "" : productUrl(product);
        JSONObject seller = sellers.get(it.optString("seller_nick"));
        JSONObject o = new JSONObject().put("id", it.getInt("id")).put("title", it.optString("title"))
                .put("image", it.optString("image", product == null ? "" : image(product, 1)))
                .put("is_sensitive", it.has("is_sensitive") || product == null ? it.optInt("is_sensitive") : product.optInt("is_sensitive"))
                .put("status", it.getInt("status")).put("weight", it.getInt("weight")).put("price", it.getDouble("price"))
                .put("backgroundMsg", it.optString("backgroundMsg")).put("num", it.getInt("num"))
                .put("skudesc", it.optString("skudesc")).put("userMsg", it.optString("userMsg"))
                .put("freight", it.optDouble("freight", 0)).put("tid", it.optString("tid"))
                .put("shop_url", seller == null ? "" : base + "/shop?id=" + seller.optString("shopId"))
                .put("seller_nick", it.optString("seller_nick")).put("producturl", it.optString("producturl", url));
        return o;
    }

    private JSONObject items(JSONObject u, Map<String, String> p) throws JSONException {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject it : sorted(u.getJSONArray("items"), true)) {
            if (s(p, "status").isEmpty() || s(p, "status").equals(String.valueOf(it.getInt("status")))) out.add(itemOut(it));
        }
        return page(out, p, "limit", "items");
    }

    private JSONObject itemDetail(JSONObject u, int id) throws JSONException {
        JSONObject it = byId(u.getJSONArray("items"), id);
        if (it == null) return st(-3);
        return st(0).put("item", itemOut(it).put("oplogs", it.optJSONArray("oplogs") == null ? new JSONArray() : it.getJSONArray("oplogs")));
    }

    /** The user's reply to a problem item: stored as its remark, and the item goes back to untreated. */
    private JSONObject itemCheck(JSONObject u, int id, String note) throws JSONException {
        JSONObject it = byId(u.getJSONArray("items"), id);
        if (it == null || note.trim().isEmpty()) return st(-3);
        it.put("userMsg", note);
        if (it.getInt("status") == 13) it.put("status", 1);
        oplogs(it).put(log("User replied: " + note));
        return st(0).put("userMsg", note);
    }

    private JSONObject itemLogistics(JSONObject u, String tid) throws JSONException {
        for (JSONObject it : list(u.getJSONArray("items"))) {
            if (it.optString("tid").equals(tid)) {
                JSONArray details = it.optJSONArray("express");
                return st(0).put("logistics", new JSONObject().put("details", details == null ? new JSONArray() : details));
            }
        }
        return st(-3);
    }

    // ---------------------------------------------------------------- packages

    /** Mirrors DeliveryMethodFragment.calculateFee. */
    private static BigDecimal calculateFee(int weight, int startWeight, int nextWeight, BigDecimal startPrice, BigDecimal nextPrice) {
        if (weight > startWeight) {
            int rest = weight - startWeight;
            int times = rest / nextWeight;
            if (times > 0) {
                if (rest - times * nextWeight > 0) times++;
                startPrice = startPrice.add(nextPrice.multiply(new BigDecimal(times)));
            } else {
                startPrice = startPrice.add(nextPrice);
            }
        }
        return startPrice;
    }

    /** Prices a package as DeliveryMethodFragment and OrderSettleFragment do, then charges it. */
    private JSONObject doPackage(JSONObject u, Map<String, String> p) throws JSONException {
        JSONObject addr = byId(u.getJSONArray("addresses"), i(p, "addressId", 0));
        if (addr == null) return st(-10);
        List<JSONObject> its = new ArrayList<JSONObject>();
        for (String id : s(p, "productsId").split(",")) {
            if (id.trim().isEmpty()) continue;
            JSONObject it = id.trim().matches("\\d+") ? byId(u.getJSONArray("items"), Integer.parseInt(id.trim())) : null;
            if (it == null || it.getInt("status") != 4) return st(-12);
            if (!its.contains(it)) its.add(it);
        }
        if (its.isEmpty()) return st(-12);
        JSONObject rule = null;
        for (JSONObject m : methods(addr.getString("country"))) {
            if (m.getString("name").equals(s(p, "shipping_method"))) rule = m;
        }
        if (rule == null) return st(-11);
        double weight = 0;
        int sensitive = 0;
        BigDecimal goods = BigDecimal.valueOf(0.0);
        for (JSONObject it : its) {
            JSONObject out = itemOut(it);
            weight += out.getInt("weight") * out.getInt("num");
            sensitive = Math.max(sensitive, out.getInt("is_sensitive"));
            goods = goods.add(BigDecimal.valueOf(out.getDouble("price") * out.getInt("num")));
        }
        if (sensitive != 0 && rule.optInt("isSensitive") < sensitive) return st(-3);
        weight *= 1.15;
        BigDecimal fee = calculateFee((int) weight, rule.getInt("startweight"), rule.getInt("nextweight"),
                BigDecimal.valueOf(rule.getDouble("startprice")), BigDecimal.valueOf(rule.getDouble("nextprice")))
                .setScale(2, RoundingMode.HALF_UP);
        BigDecimal discount = BigDecimal.valueOf(u.getDouble("discount"));
        BigDecimal service = goods.add(fee).multiply(BigDecimal.valueOf(0.1)).multiply(discount);
        BigDecimal total = fee.add(service).add(BigDecimal.ZERO).add(BigDecimal.valueOf(rule.optDouble("clearance", 8)));
        BigDecimal pay = total;
        int points = 0;
        JSONObject coupon = null;
        String discountInfo = "";
        switch (i(p, "discount_type", 0)) {
            case 1:
                if (discount.doubleValue() < 1) {
                    pay = total.multiply(discount);
                    discountInfo = "VIP " + discount.multiply(BigDecimal.valueOf(100)).intValue() + "%";
                }
                break;
            case 2:
                points = i(p, "point", 0);
                if (points < 0 || points > u.getInt("point") || points > service.multiply(BigDecimal.valueOf(100)).intValue()) return st(-6);
                pay = total.subtract(BigDecimal.valueOf(points / 100.00));
                discountInfo = "Points " + points;
                break;
            case 3:
                coupon = couponByCode(u, s(p, "coupon"));
                if (coupon == null || couponStatus(coupon) != 0) return st(-7);
                BigDecimal cm = BigDecimal.valueOf(coupon.getDouble("money"));
                pay = total.subtract(cm.compareTo(service) > 0 ? service : cm);
                discountInfo = "Coupon " + coupon.getString("coupon");
                break;
            default:
                break;
        }
        pay = pay.setScale(2, RoundingMode.HALF_UP);
        BigDecimal balance = BigDecimal.valueOf(u.getDouble("balance"));
        if (balance.compareTo(pay) < 0) return st(-8).put("cost", pay.doubleValue()).put("balance", balance.doubleValue());
        balance = balance.subtract(pay).setScale(2, RoundingMode.HALF_UP);
        int id = ++seq;
        u.put("balance", balance.doubleValue()).put("cost", money(BigDecimal.valueOf(u.getDouble("cost")).add(pay)));
        u.getJSONArray("billings").put(new JSONObject().put("id", ++seq).put("type", 1).put("money", pay.doubleValue())
                .put("balance", balance.doubleValue()).put("addtime", now()).put("bill_note", "Package #" + id));
        if (points > 0) {
            u.put("point", u.getInt("point") - points);
            u.getJSONArray("points").put(new JSONObject().put("id", ++seq).put("type", 1).put("amount", points)
                    .put("balance", u.getInt("point")).put("note", "Package #" + id).put("addtime", now()));
        }
        if (coupon != null) coupon.put("status", 2);
        JSONArray itemIds = new JSONArray();
        for (JSONObject it : its) {
            it.put("status", 5);
            oplogs(it).put(log("Packed into package #" + id));
            itemIds.put(it.getInt("id"));
        }
        u.getJSONArray("packages").put(new JSONObject().put("id", id).put("addtime", now()).put("status", 0)
                .put("shipping_method", rule.getString("name")).put("weight", (int) weight)
                .put("shipping_money", fee.doubleValue()).put("service_money", money(service))
                .put("trackingNum", "").put("discountInfo", discountInfo).put("adminnote", "").put("usernote", s(p, "note"))
                .put("review", "").put("recipient", addr.optString("recipient")).put("city", addr.optString("city"))
                .put("country", addr.optString("country")).put("phone", addr.optString("telphone"))
                .put("address", addr.optString("street")).put("parcel_post", addr.optString("postcode"))
                .put("itemIds", itemIds).put("logistics", new JSONObject().put("result", false).put("data", "")
                        .put("cache", "").put("cachetime", 0)));
        return st(0).put("id", id).put("cost", pay.doubleValue()).put("balance", balance.doubleValue());
    }

    private JSONObject packageOut(JSONObject u, JSONObject pk) throws JSONException {
        JSONObject o = new JSONObject(pk.toString());
        o.remove("itemIds");
        JSONArray items = new JSONArray();
        JSONArray ids = pk.getJSONArray("itemIds");
        for (int k = 0; k < ids.length(); k++) {
            JSONObject it = byId(u.getJSONArray("items"), ids.getInt(k));
            if (it == null) continue;
            JSONObject out = itemOut(it);
            items.put(new JSONObject().put("id", out.getInt("id")).put("producturl", out.getString("producturl"))
                    .put("image", out.getString("image")).put("num", out.getInt("num")).put("price", out.getDouble("price"))
                    .put("title", out.getString("title")).put("weight", out.getInt("weight"))
                    .put("skudesc", out.getString("skudesc")).put("adminnote", out.getString("backgroundMsg"))
                    .put("note", out.getString("userMsg")));
        }
        return o.put("items", items);
    }

    private JSONObject packages(JSONObject u, Map<String, String> p) throws JSONException {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject pk : sorted(u.getJSONArray("packages"), true)) out.add(packageOut(u, pk));
        return page(out, p, "limit", "packages");
    }

    private JSONObject packageDetail(JSONObject u, int id) throws JSONException {
        JSONObject pk = byId(u.getJSONArray("packages"), id);
        return pk == null ? st(-3) : st(0).put("package", packageOut(u, pk));
    }

    /** Confirms receipt of a shipped package (status 2): package status 3, its items received (15). */
    private JSONObject signPackage(JSONObject u, int id, String review) throws JSONException {
        JSONObject pk = byId(u.getJSONArray("packages"), id);
        if (pk == null) return st(-3);
        if (pk.getInt("status") != 2) return st(-4);
        pk.put("status", 3).put("review", review);
        JSONArray ids = pk.getJSONArray("itemIds");
        for (int k = 0; k < ids.length(); k++) {
            JSONObject it = byId(u.getJSONArray("items"), ids.getInt(k));
            if (it != null) {
                it.put("status", 15);
                oplogs(it).put(log("Received"));
            }
        }
        return st(0);
    }

    // ---------------------------------------------------------------- coupons, points

    private static JSONObject couponByCode(JSONObject u, String code) throws JSONException {
        for (JSONObject c : list(u.getJSONArray("coupons"))) {
            if (c.getString("coupon").equalsIgnoreCase(code.trim())) return c;
        }
        return null;
    }

    /** check_coupon's answer for a coupon: 0 usable, -4 invalid, -5 used, -6 expired. */
    private static int couponStatus(JSONObject c) throws JSONException {
        int s = c.getInt("status");
        if (s == 2) return -5;
        if (s == 3 || c.getString("endtime").compareTo(now()) < 0) return -6;
        return s == 1 ? 0 : -4;
    }

    private JSONObject checkCoupon(JSONObject u, String code) throws JSONException {
        JSONObject c = code.trim().isEmpty() ? null : couponByCode(u, code);
        if (c == null) return st(-3);
        int s = couponStatus(c);
        return s == 0 ? st(0).put("coupon", c) : st(s);
    }

    private JSONObject points(JSONObject u, Map<String, String> p) throws JSONException {
        int type = i(p, "type", 0);
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject log : sorted(u.getJSONArray("points"), true)) {
            if (type == 0 || log.getInt("type") == type) out.add(log);
        }
        return page(out, p, "limit", "points");
    }

    // ---------------------------------------------------------------- countries

    private List<JSONObject> methods(String country) throws JSONException {
        for (JSONObject c : list(db.getJSONArray("countries"))) {
            if (c.getString("name").equalsIgnoreCase(country.trim())) return list(c.getJSONArray("methods"));
        }
        return new ArrayList<JSONObject>();
    }

    private JSONObject countryList() throws JSONException {
        JSONArray options = new JSONArray();
        for (JSONObject c : list(db.getJSONArray("countries"))) {
            JSONArray ms = new JSONArray();
            for (JSONObject m : list(c.getJSONArray("methods"))) {
                JSONObject o = new JSONObject();
                for (String k : new String[]{"name", "startprice", "startweight", "nextprice", "nextweight"}) o.put(k, m.get(k));
                ms.put(o);
            }
            options.put(new JSONObject().put("name", c.getString("name")).put("methods", ms));
        }
        return st(0).put("options", options);
    }

    private JSONObject shippingMethods(String country) throws JSONException {
        return st(0).put("options", new JSONArray(methods(country)));
    }

    // ---------------------------------------------------------------- catalogue

    private String productUrl(JSONObject product) throws JSONException {
        return base + "/item?id=" + product.getString("num_iid");
    }

    private String image(JSONObject product, int n) throws JSONException {
        return base + "/img/p" + product.getString("num_iid") + (n > 1 ? "-" + n : "") + ".png";
    }

    /** A product by its URL (?id=NUM_IID) or by its bare number. */
    private JSONObject productByUrl(String url) {
        Matcher m = Pattern.compile("[?&]id=(\\d+)").matcher(url);
        if (m.find()) return products.get(m.group(1));
        return products.get(url.trim());
    }

    private JSONObject topCategories() throws JSONException {
        JSONArray items = new JSONArray();
        for (JSONObject top : list(db.getJSONArray("categories"))) {
            items.put(new JSONObject().put("id", top.getInt("id")).put("name", top.getString("name"))
                    .put("icon", top.getString("icon")).put("cond", top.getString("cond")));
        }
        return st(0).put("items", items);
    }

    private JSONObject subCategories(String parent) throws JSONException {
        JSONObject top = categories.get(parent);
        return st(0).put("groups", top == null || !top.has("groups") ? new JSONArray() : top.getJSONArray("groups"));
    }

    private JSONObject autoTips(String q) throws JSONException {
        JSONArray out = new JSONArray();
        String ql = q.trim().toLowerCase();
        if (!ql.isEmpty()) {
            for (JSONObject c : categories.values()) {
                if (c.getString("name").toLowerCase().contains(ql)) out.put(new JSONObject().put("k", c.getString("name")).put("v", c.getString("cond")));
            }
            for (JSONObject h : list(db.getJSONArray("hotKeywords"))) {
                if (h.getString("text").toLowerCase().contains(ql)) out.put(new JSONObject().put("k", h.getString("text")).put("v", h.getString("value")));
            }
        }
        return st(0).put("keywords", out);
    }

    private String catNames(String cid) throws JSONException {
        StringBuilder sb = new StringBuilder();
        for (String c = cid; c != null && categories.containsKey(c); c = parentCat.get(c)) sb.append(' ').append(categories.get(c).getString("name"));
        return sb.toString();
    }

    private JSONObject search(String condText) throws JSONException {
        JSONObject cond;
        try {
            cond = new JSONObject(condText);
        } catch (JSONException e) {
            cond = new JSONObject();
        }
        String q = cond.optString("q").trim();
        if (q.startsWith("{")) { // a category's cond string given as the keyword
            try {
                JSONObject extra = new JSONObject(q);
                for (String k : keys(extra)) cond.put(k, extra.get(k));
                q = "";
            } catch (JSONException ignored) {
                // a plain keyword after all
            }
        }
        if (q.startsWith("http") || q.matches("\\d+")) {
            JSONObject product = productByUrl(q);
            if (product != null) return st(0).put("type", "redirect").put("url", productUrl(product));
        }
        String cat = cond.optString("cat");
        Double low = num(cond.optString("startPrice")), high = num(cond.optString("endPrice"));
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject prod : products.values()) {
            String cid = prod.getString("cid");
            if (!cat.isEmpty() && !cat.equals(cid) && !cat.equals(parentCat.get(cid))) continue;
            double price = prod.getDouble("price");
            if ((low != null && price < low) || (high != null && price > high)) continue;
            String text = (prod.getString("title") + catNames(cid)).toLowerCase();
            boolean match = true;
            for (String word : q.toLowerCase().split("\\s+")) match &= text.contains(word);
            if (match) found.add(prod);
        }
        String sort = cond.optString("sort");
        if ("_sale".equals(sort)) sortBy(found, "sold", true);
        if ("_ratesum".equals(sort)) {
            Collections.sort(found, new Comparator<JSONObject>() {
                public int compare(JSONObject a, JSONObject b) {
                    return credit(b) - credit(a);
                }
            });
        }
        int size = Math.max(1, cond.optInt("pageSize", 16)), pg = Math.max(1, cond.optInt("page", 1));
        JSONArray list = new JSONArray();
        for (int k = (pg - 1) * size; k < found.size() && k < pg * size; k++) {
            JSONObject prod = found.get(k);
            list.put(new JSONObject().put("name", prod.getString("title")).put("url", productUrl(prod))
                    .put("imgurl", image(prod, 1)).put("currentPrice", plain(prod.getDouble("price")))
                    .put("price", plain(prod.getDouble("price")))
                    .put("seller", prod.getString("seller_nick")).put("freight", plain(prod.getDouble("freight")))
                    .put("sold", prod.getInt("sold")).put("location", prod.optString("location")));
        }
        return st(0).put("hasmore", pg * size < found.size()).put("total", found.size()).put("itemList", list);
    }

    private int credit(JSONObject product) {
        JSONObject seller = sellers.get(product.optString("seller_nick"));
        return seller == null ? 0 : seller.optJSONObject("rate").optInt("credit");
    }

    /**
     * Product detail; one SKU per full combination of the product's props, so every selection matches,
     * with the stock the data gives that combination (its ppath), none where it gives nothing.
     */
    private JSONObject itemInfo(String url) throws JSONException {
        JSONObject prod = productByUrl(url);
        if (prod == null) return st(-3);
        JSONObject seller = sellers.get(prod.getString("seller_nick"));
        JSONArray props = prod.getJSONArray("skuProps");
        List<String> paths = new ArrayList<String>();
        paths.add("");
        for (JSONObject prop : list(props)) {
            List<String> next = new ArrayList<String>();
            for (String path : paths) {
                for (JSONObject v : list(prop.getJSONArray("values"))) {
                    next.add(path + (path.isEmpty() ? "" : ";") + prop.getString("propId") + ":" + v.getString("valueId"));
                }
            }
            paths = next;
        }
        JSONArray skus = new JSONArray();
        if (props.length() > 0) {
            for (int k = 0; k < paths.size(); k++) {
                skus.put(new JSONObject().put("skuId", prod.getString("num_iid") + (k + 1)).put("price", prod.getDouble("price"))
                        .put("price_promo", prod.getDouble("price")).put("quantity", prod.getJSONObject("stock").optInt(paths.get(k))).put("ppath", paths.get(k)));
            }
        }
        return st(0).put("title", prod.getString("title")).put("num_iid", prod.getString("num_iid"))
                .put("price", plain(prod.getDouble("price"))).put("soldQuantity", String.valueOf(prod.getInt("sold")))
                .put("freight", prod.getDouble("freight")).put("cid", prod.getString("cid"))
                .put("seller_type", prod.getString("seller_type"))
                .put("imgUrl", new JSONArray().put(image(prod, 1)).put(image(prod, 2)))
                .put("skus", skus).put("skuProps", props)
                .put("seller", seller == null ? new JSONObject() : seller);
    }

    private JSONObject productBrief(String numIid) throws JSONException {
        JSONObject prod = products.get(numIid);
        return new JSONObject().put("id", Integer.parseInt(numIid)).put("name", prod.getString("title"))
                .put("url", productUrl(prod)).put("img", image(prod, 1)).put("price", prod.getDouble("price"));
    }

    private JSONObject topicOut(int topicId) throws JSONException {
        for (JSONObject t : list(db.getJSONArray("topics"))) {
            if (t.getInt("topicid") != topicId) continue;
            JSONObject o = new JSONObject(t.toString());
            JSONArray prods = new JSONArray();
            for (int k = 0; k < t.getJSONArray("products").length(); k++) prods.put(productBrief(t.getJSONArray("products").getString(k)));
            return o.put("products", prods);
        }
        return null;
    }

    private JSONObject topic(Map<String, String> p) throws JSONException {
        JSONObject t = topicOut(i(p, "topicid", 0));
        List<JSONObject> items = t == null ? new ArrayList<JSONObject>() : list(t.getJSONArray("products"));
        JSONObject out = page(items, p, "pagesize", "items");
        return out.put("totalsize", out.getInt("total"));
    }

    private JSONObject recommends() throws JSONException {
        JSONArray groups = new JSONArray();
        for (JSONObject g : list(db.getJSONArray("recommends"))) {
            JSONArray topics = new JSONArray();
            for (int k = 0; k < g.getJSONArray("topics").length(); k++) {
                JSONObject t = topicOut(g.getJSONArray("topics").getInt(k));
                if (t != null) topics.put(t);
            }
            groups.put(new JSONObject().put("advertname", g.getString("advertname")).put("type", g.getString("type")).put("topics", topics));
        }
        return counted(groups);
    }

    private JSONObject baoyou(Map<String, String> p) throws JSONException {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject prod : products.values()) {
            if (prod.getDouble("freight") != 0) continue;
            out.add(new JSONObject().put("title", prod.getString("title")).put("sold", prod.getInt("sold"))
                    .put("saleprice", prod.getDouble("price")).put("price", prod.optDouble("origPrice", prod.getDouble("price")))
                    .put("producturl", productUrl(prod)).put("img", image(prod, 1)));
        }
        return page(out, p, "limit", "items");
    }

    private JSONObject shopItems(Map<String, String> p) throws JSONException {
        String nick = s(p, "seller_nick");
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject prod : products.values()) {
            JSONObject seller = sellers.get(prod.getString("seller_nick"));
            if (prod.getString("seller_nick").equals(nick) || (seller != null && seller.getString("shopTitle").equals(nick))) found.add(prod);
        }
        String sort = s(p, "sort");
        if ("hotsell".equals(sort)) sortBy(found, "sold", true);
        else if ("bid".equals(sort)) sortBy(found, "price", false);
        else if ("_bid".equals(sort)) sortBy(found, "price", true);
        else if ("coefp".equals(sort)) {
            Collections.sort(found, new Comparator<JSONObject>() {
                public int compare(JSONObject a, JSONObject b) {
                    return Double.compare(a.optDouble("price") / a.optDouble("origPrice", a.optDouble("price")),
                            b.optDouble("price") / b.optDouble("origPrice", b.optDouble("price")));
                }
            });
        } else sortBy(found, "added", true);
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject prod : found) {
            out.add(new JSONObject().put("id", prod.getString("num_iid")).put("picUrl", image(prod, 1))
                    .put("title", prod.getString("title")).put("price", prod.optDouble("origPrice", prod.getDouble("price")))
                    .put("salePrice", prod.getDouble("price")).put("sold", prod.getInt("sold")).put("producturl", productUrl(prod)));
        }
        JSONObject paged = page(out, p, "limit", "items");
        return st(0).put("result", new JSONObject().put("totalsize", paged.getInt("total")).put("items", paged.getJSONArray("items")));
    }

    private String apkPath() throws JSONException {
        return "/download/shop-app-" + db.getJSONObject("update").getString("ver") + ".apk";
    }

    private JSONObject checkUpdate(String clientVer) throws JSONException {
        JSONObject up = db.getJSONObject("update");
        byte[] apk = files.get(apkPath());
        String md5;
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(apk)) sb.append(String.format("%02x", b));
            md5 = sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        JSONObject android = new JSONObject().put("haveupdate", compareVersions(clientVer, up.getString("ver")) < 0)
                .put("ver", up.getString("ver")).put("apk", base + apkPath()).put("bytes", apk.length)
                .put("desc", up.getString("desc")).put("forceupdate", up.getBoolean("forceupdate"))
                .put("verint", up.getInt("verint")).put("md5", md5);
        return st(0).put("android", android);
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\D+"), y = b.split("\\D+");
        for (int k = 0; k < Math.max(x.length, y.length); k++) {
            long m = k < x.length && !x[k].isEmpty() ? Long.parseLong(x[k]) : 0;
            long n = k < y.length && !y[k].isEmpty() ? Long.parseLong(y[k]) : 0;
            if (m != n) return m < n ? -1 : 1;
        }
        return 0;
    }

    /** The update package: a small zip made here (not a real installable APK). */
    private static byte[] makeApk() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(out);
        zip.putNextEntry(new ZipEntry("README.txt"));
        zip.write("Update package placeholder made by the stand-in shop server.\n".getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
        zip.close();
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- helpers

    private static JSONObject st(int status) throws JSONException {
        return new JSONObject().put("status", status);
    }

    private static JSONObject counted(JSONArray items) throws JSONException {
        return st(0).put("itemsize", items.length()).put("items", items);
    }

    /** status 0, total and one page (1-based "page", size from limitKey; no size = everything). */
    private static JSONObject page(List<JSONObject> all, Map<String, String> p, String limitKey, String key) throws JSONException {
        int limit = i(p, limitKey, 0), pg = Math.max(1, i(p, "page", 1));
        JSONArray out = new JSONArray();
        for (int k = limit > 0 ? (pg - 1) * limit : 0; k < all.size() && (limit <= 0 || k < pg * limit); k++) out.put(all.get(k));
        return st(0).put("total", all.size()).put(key, out);
    }

    private static String s(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v;
    }

    private static int i(Map<String, String> p, String key, int def) {
        try {
            return Integer.parseInt(s(p, key).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static Double num(String v) {
        try {
            double d = Double.parseDouble(v.trim());
            return Double.isNaN(d) || Double.isInfinite(d) ? null : d;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String plain(double d) {
        return BigDecimal.valueOf(d).toPlainString();
    }

    private static double money(BigDecimal b) {
        return b.setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static JSONObject log(String desc) throws JSONException {
        return new JSONObject().put("time", now()).put("desc", desc);
    }

    private static JSONArray oplogs(JSONObject item) throws JSONException {
        if (!item.has("oplogs")) item.put("oplogs", new JSONArray());
        return item.getJSONArray("oplogs");
    }

    private static List<JSONObject> list(JSONArray a) throws JSONException {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (int k = 0; k < a.length(); k++) out.add(a.getJSONObject(k));
        return out;
    }

    private static List<String> keys(JSONObject o) {
        List<String> out = new ArrayList<String>();
        for (java.util.Iterator<String> it = o.keys(); it.hasNext(); ) out.add(it.next());
        return out;
    }

    /** The array's objects by "id", newest (highest id) first when desc. */
    private static List<JSONObject> sorted(JSONArray a, final boolean desc) throws JSONException {
        List<JSONObject> out = list(a);
        Collections.sort(out, new Comparator<JSONObject>() {
            public int compare(JSONObject x, JSONObject y) {
                int c = Integer.compare(x.optInt("id"), y.optInt("id"));
                return desc ? -c : c;
            }
        });
        return out;
    }

    private static void sortBy(List<JSONObject> l, final String key, final boolean desc) {
        Collections.sort(l, new Comparator<JSONObject>() {
            public int compare(JSONObject x, JSONObject y) {
                int c = Double.compare(x.optDouble(key), y.optDouble(key));
                return desc ? -c : c;
            }
        });
    }

    private static JSONObject byId(JSONArray a, int id) throws JSONException {
        for (int k = 0; k < a.length(); k++) {
            if (a.getJSONObject(k).optInt("id") == id) return a.getJSONObject(k);
        }
        return null;
    }

    private static void removeById(JSONArray a, int id) throws JSONException {
        for (int k = 0; k < a.length(); k++) {
            if (a.getJSONObject(k).optInt("id") == id) {
                a.remove(k);
                return;
            }
        }
    }
}
