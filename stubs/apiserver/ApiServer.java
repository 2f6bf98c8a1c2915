// Stand-in for the app's own API server (the base URL behind UserHttpUrl): a small in-memory
// replacement built on com.sun.net.httpserver and Gson, for tests and local runs only.
package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ApiServer {

    // Server-side WeChat settings. PLACEHOLDERS only, not real merchant credentials.
    public static final String WX_APP_ID = "wx0000000000000000";        // placeholder
    public static final String WX_PARTNER_ID = "1900000000";            // placeholder
    public static final String WX_MERCHANT_KEY = "PLACEHOLDER_MERCHANT_KEY_0000000"; // placeholder

    /** Static goods list: id, title, price, original_price, day, create_time. */
    private static final Object[][] GOODS = {
            {1, "月度会员", "9.9", "19.9", 30, "2020-12-14 12:34:59"},
            {2, "年度会员", "29.9", "59.9", 365, "2020-12-14 12:35:20"},
            {3, "半年会员", "19.9", "39.9", 180, "2020-12-14 12:35:41"},
    };

    private static final String[] CHANNELS = {"heidou", "toutiao", "vivo", "yingyongbao", "zhenchagou"};

    private static final class Order {
        int id;
        int userId;
        String uuid;
        String orderSn;
        int payType = 2;
        String orderPrice;
        int goodsId;
        int orderStatus;          // 0 unpaid, 1 paid
        String tradeOrderSn = "";
        String createTime;
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Integer> users = new LinkedHashMap<>();      // uuid -> user id
    private final Map<Integer, Order> orders = new LinkedHashMap<>();      // order id -> order
    private final List<Map<String, String>> launches = new ArrayList<>();
    private int nextUserId = 1;
    private int nextOrderId = 1;
    private Integer latestOrderId;

    private final HttpServer server;
    private final ExecutorService executor;

    private ApiServer(HttpServer server) {
        this.server = server;
        this.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "api-server");
            t.setDaemon(true);
            return t;
        });
        server.createContext("/", this::handle);
        server.setExecutor(executor);
    }

    /** Binds 127.0.0.1 on the given port (0 = any free port) and starts serving. */
    public static ApiServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            ApiServer api = new ApiServer(http);
            http.start();
            return api;
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind 127.0.0.1:" + port, e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    // ---- test-only calls (stand for WeChat's payment notice to the server) ----

    /** Marks the order paid (status 1, trade_order_sn set); false for an unknown id. */
    public synchronized boolean pay(String orderId) {
        Order o = findOrder(orderId);
        if (o == null) return false;
        if (o.orderStatus != 1) {
            o.orderStatus = 1;
            o.tradeOrderSn = "Q" + new SimpleDateFormat("yyMMddHHmmss").format(new Date())
                    + String.format("%06d", o.id) + digits(4);
        }
        return true;
    }

    /** Creates an order for the first goods for this uuid and pays it. */
    public synchronized void makeVip(String uuid) {
        if (uuid == null || uuid.isEmpty()) throw new IllegalArgumentException("uuid must not be empty");
        Order o = createOrder((Integer) GOODS[0][0], uuid);
        pay(String.valueOf(o.id));
    }

    /** Id of the most recently created order, or null. */
    public synchronized String latestOrderId() {
        return latestOrderId == null ? null : String.valueOf(latestOrderId);
    }

    /** A copy of the recorded launch logs, each the query parameters of a /log call. */
    public synchronized List<Map<String, String>> launches() {
        List<Map<String, String>> copy = new ArrayList<>();
        for (Map<String, String> m : launches) copy.add(new LinkedHashMap<>(m));
        return copy;
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            in.readAllBytes(); // parameters come in the query string; drain any body
        }
        String method = ex.getRequestMethod().toUpperCase();
        String path = ex.getRequestURI().getPath();
        JsonObject answer;
        try {
            Map<String, String> q = parseQuery(ex.getRequestURI().getRawQuery());
            answer = route(method, path, q);
        } catch (IllegalArgumentException e) { // malformed query escapes
            answer = error(400, "参数格式错误: " + e.getMessage());
        }
        if (answer == null) {
            byte[] body = "not found".getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
            ex.sendResponseHeaders(404, body.length);
            try (OutputStream os = ex.getResponseBody()) { os.write(body); }
            return;
        }
        byte[] body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(body); }
    }

    /** Returns the JSON answer, or null for an unknown route (HTTP 404). */
    private synchronized JsonObject route(String method, String path, Map<String, String> q) {
        boolean get = method.equals("GET"), post = method.equals("POST");
        switch (path) {
            case "/kaiguan":
                if (!get) return null;
                JsonObject sw = new JsonObject();
                sw.addProperty("zhifu", "on");
                return ok(sw);
            case "/userinfo": {
                if (!get) return null;
                JsonObject d = new JsonObject();
                d.addProperty("is_vip", isVip(q.get("uuid")) ? 1 : 0);
                return ok(d);
            }
            case "/goods": {
                if (!get) return null;
                JsonArray list = new JsonArray();
                for (Object[] g : GOODS) list.add(goodsJson(g));
                return ok(list);
            }
            case "/order":
                if (post) return createOrderAnswer(q);
                if (get) return orderInfoAnswer(q);
                return null;
            case "/register": {
                if (!post) return null;
                String uuid = q.get("uuid");
                if (uuid == null || uuid.isEmpty()) return error(400, "uuid不能为空");
                JsonObject d = new JsonObject();
                d.addProperty("user_id", userId(uuid));
                return ok(d);
            }
            case "/log": {
                if (!post) return null;
                launches.add(new LinkedHashMap<>(q));
                return ok(null);
            }
            case "/switchs": {
                if (!get) return null;
                JsonObject d = new JsonObject();
                for (String c : CHANNELS) d.addProperty(c, "normal");
                return ok(d);
            }
            default:
                return null;
        }
    }

    private JsonObject createOrderAnswer(Map<String, String> q) {
        String uuid = q.get("uuid");
        if (uuid == null || uuid.isEmpty()) return error(400, "uuid不能为空");
        Object[] g = goodsById(q.get("goods_id"));
        if (g == null) return error(404, "商品不存在");
        Order o = createOrder((Integer) g[0], uuid);

        String nonce = hex(32);
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String prepayId = "wx" + new SimpleDateFormat("ddHHmmss").format(new Date()) + hex(12);
        Map<String, String> signed = new TreeMap<>();
        signed.put("appid", WX_APP_ID);
        signed.put("noncestr", nonce);
        signed.put("package", "Sign=WXPay");
        signed.put("partnerid", WX_PARTNER_ID);
        signed.put("prepayid", prepayId);
        signed.put("timestamp", timestamp);

        JsonObject d = new JsonObject();
        d.addProperty("order_id", String.valueOf(o.id));
        d.addProperty("order_sn", o.orderSn);
        d.addProperty("order_price", o.orderPrice);
        d.addProperty("appid", WX_APP_ID);
        d.addProperty("partnerid", WX_PARTNER_ID);
        d.addProperty("prepayid", prepayId);
        d.addProperty("noncestr", nonce);
        d.addProperty("timestamp", timestamp);
        d.addProperty("packageValue", "Sign=WXPay");
        d.addProperty("sign", wxSign(signed));
        return ok(d);
    }

    private JsonObject orderInfoAnswer(Map<String, String> q) {
        Order o = findOrder(q.get("order_id"));
        if (o == null) return error(404, "订单不存在");
        JsonObject d = new JsonObject();
        d.addProperty("id", o.id);
        d.addProperty("user_id", o.userId);
        d.addProperty("order_sn", o.orderSn);
        d.addProperty("pay_type", o.payType);
        d.addProperty("order_price", o.orderPrice);
        d.addProperty("goods_id", o.goodsId);
        d.addProperty("order_status", o.orderStatus);
        d.addProperty("trade_order_sn", o.tradeOrderSn);
        d.addProperty("create_time", o.createTime);
        return ok(d);
    }

    // ---- state helpers (called with the lock held) ----

    private Order createOrder(int goodsId, String uuid) {
        Object[] g = goodsById(String.valueOf(goodsId));
        Date now = new Date();
        Order o = new Order();
        o.id = nextOrderId++;
        o.uuid = uuid;
        o.userId = userId(uuid);
        o.goodsId = goodsId;
        o.orderPrice = (String) g[2];
        o.orderSn = new SimpleDateFormat("yyMMddHHmmss").format(now) + String.format("%06d", o.id) + digits(2);
        o.createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now);
        orders.put(o.id, o);
        latestOrderId = o.id;
        return o;
    }

    private int userId(String uuid) {
        Integer id = users.get(uuid);
        if (id == null) {
            id = nextUserId++;
            users.put(uuid, id);
        }
        return id;
    }

    private boolean isVip(String uuid) {
        if (uuid == null || uuid.isEmpty()) return false;
        for (Order o : orders.values()) if (o.orderStatus == 1 && uuid.equals(o.uuid)) return true;
        return false;
    }

    private Order findOrder(String id) {
        if (id == null) return null;
        try {
            return orders.get(Integer.parseInt(id.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Object[] goodsById(String id) {
        if (id == null) return null;
        for (Object[] g : GOODS) if (String.valueOf(g[0]).equals(id.trim())) return g;
        return null;
    }

    private static JsonObject goodsJson(Object[] g) {
        JsonObject o = new JsonObject();
        o.addProperty("id", (Integer) g[0]);
        o.addProperty("title", (String) g[1]);
        o.addProperty("price", (String) g[2]);
        o.addProperty("original_price", (String) g[3]);
        o.addProperty("day", (Integer) g[4]);
        o.addProperty("create_time", (String) g[5]);
        return o;
    }

    // ---- utilities ----

    private static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.addProperty("msg", "ok");
        if (data != null) o.add("data", data);
        return o;
    }

    private static JsonObject error(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String part : raw.split("&")) {
            if (part.isEmpty()) continue;
            int eq = part.indexOf('=');
            String k = eq < 0 ? part : part.substring(0, eq);
            String v = eq < 0 ? "" : part.substring(eq + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    /** WeChat app-pay sign: sorted k=v joined by '&', then "&key=" + merchant key, MD5, upper-case hex. */
    static String wxSign(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        // Every entry is signed here, empty values included, whereas WeChat Pay's own signing
        // leaves out parameters whose value is empty.
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (sb.length() > 0) sb.append('&');
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        sb.append("&key=").append(WX_MERCHANT_KEY);
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : md5) hex.append(String.format("%02X", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private String hex(int len) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < len; i++) sb.append("0123456789abcdef".charAt(random.nextInt(16)));
        return sb.toString();
    }

    private String digits(int len) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < len; i++) sb.append((char) ('0' + random.nextInt(10)));
        return sb.toString();
    }
}
