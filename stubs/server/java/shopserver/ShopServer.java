/*
 * Stub shop server: a stand-in for the app's shop server (which can't be had), written for this project.
 * Plain JDK HttpServer + Gson. Its state lives in memory, seeded on every start from shopserver/shop.json
 * on the class path (goods with specs, categories, brands, banners, cases, user "1" = mobile 13800138000
 * with addresses, cart, collects, orders in every status and messages). Every call is a form-encoded
 * POST to /api/<ApiRet method> answering JSON {code: 1 ok / 0 failure, message, data...}. It also serves
 * its placeholder pictures at /img/<name>.png and each case's page at /case/<id>.html; relative
 * "/img/" and "/case/" URLs in answers are made absolute with its own host:port.
 * Start: java shopserver.ShopServer [port] (default 18080, on 127.0.0.1); tests: ShopServer.start(port), stop().
 */
package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class ShopServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final int PAGE_SIZE = 6;
    private static final int PAY_SECONDS = 30 * 60;
    private final HttpServer http;
    public final int port;
    private final String base;
    private final JsonObject db;
    private final JsonArray goods, types, brands, cases, users;
    private final Map<String, JsonObject> specs = new HashMap<>();
    private final long started = System.currentTimeMillis() / 1000;
    private int seq = 1000;

    public static void main(String[] args) throws IOException {
        ShopServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("shop server listening on " + s.base);
    }

    /** Starts a server with fresh state from the data file; port 0 picks a free port (see {@link #port}). */
    public static ShopServer start(int port) throws IOException {
        return new ShopServer(port);
    }

    public void stop() {
        http.stop(0);
    }

    private ShopServer(int port) throws IOException {
        try (Reader r = new InputStreamReader(ShopServer.class.getResourceAsStream("shop.json"), StandardCharsets.UTF_8)) {
            db = JsonParser.parseReader(r).getAsJsonObject();
        }
        goods = db.getAsJsonArray("goods");
        types = db.getAsJsonArray("types");
        brands = db.getAsJsonArray("brands");
        cases = db.getAsJsonArray("cases");
        users = db.getAsJsonArray("users");
        for (JsonElement g : goods) for (JsonElement sp : g.getAsJsonObject().getAsJsonArray("specs")) specs.put(s(sp.getAsJsonObject(), "id"), sp.getAsJsonObject());
        // the data file dates things as "seconds ago", so the seeded orders stay fresh
        for (JsonElement u : users) {
            for (JsonElement o : arr(u, "orders")) {
                JsonObject order = o.getAsJsonObject();
                order.addProperty("ctime", started - order.remove("ago").getAsLong());
                for (JsonElement t : arr(order, "tracks")) ago(t.getAsJsonObject());
            }
            for (JsonElement m : arr(u, "messages")) ago(m.getAsJsonObject());
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        this.port = http.getAddress().getPort();
        base = "http://127.0.0.1:" + this.port;
        http.createContext("/", this::handle);
        http.start();
    }

    private void ago(JsonObject o) {
        o.addProperty("time", date(started - o.remove("ago").getAsLong()));
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), type = "application/json; charset=utf-8";
        byte[] body = null;
        if (path.matches("/img/[a-z]+\\.png")) {
            InputStream in = ShopServer.class.getResourceAsStream(path.substring(1));
            if (in != null) body = read(in);
            type = "image/png";
        } else if (path.matches("/case/\\d+\\.html")) {
            JsonObject c = find(cases, "id", path.substring(6, path.length() - 5));
            if (c != null) body = ("<html><head><meta charset=\"utf-8\"><title>" + s(c, "title") + "</title></head><body>"
                    + s(c, "content") + "</body></html>").getBytes(StandardCharsets.UTF_8);
            type = "text/html; charset=utf-8";
        } else if (path.startsWith("/api/")) {
            JsonObject answer;
            try {
                Map<String, String> p = form(ex);
                synchronized (this) {
                    answer = call(path.substring(5), p);
                }
            } catch (RuntimeException e) {
                answer = fail("参数错误：" + e);
            }
            if (answer != null) body = GSON.toJson(answer).replace("\"/img/", "\"" + base + "/img/")
                    .replace("\"/case/", "\"" + base + "/case/").getBytes(StandardCharsets.UTF_8);
        }
        if (body == null) {
            body = "not found".getBytes(StandardCharsets.UTF_8);
            type = "text/plain";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(type.equals("text/plain") ? 404 : 200, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        in.close();
        return out.toByteArray();
    }

    private static Map<String, String> form(HttpExchange ex) throws IOException {
        String q = new String(read(ex.getRequestBody()), StandardCharsets.UTF_8);
        if (ex.getRequestURI().getRawQuery() != null) q = ex.getRequestURI().getRawQuery() + "&" + q;
        Map<String, String> m = new HashMap<>();
        for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) m.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
        return m;
    }

    /** Answers one API call; null for an unknown method. */
    private JsonObject call(String method, Map<String, String> p) {
        String uid = p.getOrDefault("uid", ""), id = p.getOrDefault("id", "");
        JsonObject u = uid.isEmpty() ? null : find(users, "uid", uid);
        int page = Integer.parseInt(p.getOrDefault("page", "1"));
        switch (method) {
            case "login": {
                String mobile = p.getOrDefault("mobile", "").trim();
                if (!mobile.matches("1[3-9]\\d{9}")) return fail("请输入正确的手机号");
                JsonObject user = find(users, "mobile", mobile);
                if (user == null) {
                    user = new JsonObject();
                    user.addProperty("uid", String.valueOf(users.size() + 1));
                    user.addProperty("mobile", mobile);
                    for (String k : new String[]{"addresses", "orders", "messages", "cart", "collects"}) user.add(k, new JsonArray());
                    users.add(user);
                }
                return ok(obj("uid", s(user, "uid")), "登录成功");
            }
            case "getMallbanner":
                return ok(db.get("banners"), null);
            case "getDoodsRmdbrand":
                return ok(json(filter(brands, b -> is(b, "rmd", "1"))), null);
            case "getBrandGoods":
                return ok(brands, null);
            case "getRecommendGoodsLists":
                return goodsPage(filter(goods, g -> is(g, "rmd", "1")), page);
            case "getOneType":
                return ok(json(filter(types, t -> is(t, "pid", "0"))), null);
            case "getTwoType":
                return ok(json(filter(types, t -> is(t, "pid", p.get("type")))), null);
            case "getOneGoods":
                return goodsPage(filter(goods, g -> is(find(types, "id", s(g, "type_id")), "pid", id)), page);
            case "getTypeGoods": {
                if (!p.containsKey("brand_id")) return goodsPage(filter(goods, g -> is(g, "type_id", p.get("type_id"))), page);
                List<JsonObject> l = filter(goods, g -> is(g, "brand_id", p.get("brand_id")));
                String order = p.getOrDefault("order_type", "0");
                if (!order.equals("0")) l.sort((a, b) -> (order.equals("2") ? 1 : -1) * Double.compare(low(a), low(b)));
                return goodsPage(l, page);
            }
            case "getSearcgGoods":
                return goodsPage(filter(goods, g -> s(g, "name").contains(p.getOrDefault("goods_name", "").trim())), page);
            case "getGoodsDetail": {
                JsonObject g = find(goods, "id", p.get("goods_id"));
                if (g == null) return fail("商品不存在");
                JsonObject d = g.deepCopy();
                int num = 0;
                for (JsonElement sp : d.getAsJsonArray("specs")) num += sp.getAsJsonObject().get("goods_num").getAsInt();
                d.addProperty("price", lowPrice(g));
                d.addProperty("num", num);
                d.addProperty("collect", u != null && has(arr(u, "collects"), s(g, "id")) ? 1 : 0);
                JsonArray a = new JsonArray();
                a.add(d);
                return ok(a, null);
            }
            case "getCaseType":
                return ok(db.get("case_types"), null);
            case "getHomeList": {
                String cat = p.getOrDefault("cat", ""), style = p.getOrDefault("catid2", "");
                JsonArray a = new JsonArray();
                for (JsonObject c : page(filter(cases, c -> (cat.isEmpty() || is(c, "cat", cat)) && (style.isEmpty() || is(c, "style", style))), page))
                    a.add(pick(c, "id", "title", "logo"));
                return ok(a, null);
            }
            case "caseDetail": {
                JsonObject c = find(cases, "id", id);
                if (c == null) return fail("案例不存在");
                JsonObject d = pick(c, "id", "title", "link", "content", "items", "collect_count", "comment_count");
                d.addProperty("is_collect", has(arr(c, "collectors"), uid) ? 1 : 0);
                return ok(d, null);
            }
            case "order_detail": {
                JsonObject[] o = order("order_no", p.get("order_no"));
                return o == null ? fail("订单不存在") : ok(view(o[0]), null);
            }
            case "receipt_order": {
                JsonObject[] o = order("order_no", p.get("order_no"));
                if (o == null) return fail("订单不存在");
                if (o[0].get("status").getAsInt() != 3) return fail("订单未发货，无法确认收货");
                o[0].addProperty("status", 4);
                message(o[1], "交易完成", "订单" + s(o[0], "order_no") + "已确认收货，感谢您的购买");
                return ok(null, "确认收货成功");
            }
            case "recharge_callback_order":
            case "recharge_callback_order1": {
                JsonObject[] o = order("order_no", p.get("result"));
                if (o == null || (p.containsKey("uid") && u != o[1])) return fail("订单不存在");
                int status = o[0].get("status").getAsInt();
                if (status == 1) {
                    o[0].addProperty("status", 2);
                    message(o[1], "支付成功", "订单" + s(o[0], "order_no") + "已支付成功，商家将在48小时内发货");
                } else if (status != 2) return fail("订单已关闭");
                return ok(null, "支付成功");
            }
            case "pdapi": {
                JsonObject[] o = order("express_number", p.get("num"));
                if (o == null || arr(o[0], "tracks").size() == 0) return fail("暂无物流信息");
                JsonObject w = obj("nu", s(o[0], "express_number"));
                w.addProperty("com", s(o[0], "express_services"));
                w.add("data", arr(o[0], "tracks"));
                return ok(w, null);
            }
        }
        // the calls below read or change one user's own state
        if (u == null) switch (method) {
            case "goodsCollectList":
            case "addressList": return ok(new JsonPrimitive(""), null);
            case "getShopCarData": return ok(null, null, "cart", new JsonPrimitive(""));
            case "order_lists":
            case "myMessage": return ok(new JsonArray(), null);
            default: return method.matches("goodsCollect|delGoodsCollect|addCar|updateNum|delCart|address|delAddress"
                    + "|replaceOrder|orderPay|cancel_order|del_order|caseCollect|caseComment") ? fail("请先登录") : null;
        }
        JsonArray cart = arr(u, "cart"), addresses = arr(u, "addresses");
        switch (method) {
            case "goodsCollect": {
                String gid = p.getOrDefault("goods_id", "");
                if (find(goods, "id", gid) == null) return fail("商品不存在");
                if (has(arr(u, "collects"), gid)) return fail("已收藏过该商品");
                arr(u, "collects").asList().add(0, new JsonPrimitive(gid));
                return ok(null, "收藏成功");
            }
            case "delGoodsCollect":
                return arr(u, "collects").remove(new JsonPrimitive(id)) ? ok(null, "已取消收藏") : fail("未收藏该商品");
            case "goodsCollectList": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonElement gid : arr(u, "collects")) l.add(find(goods, "id", gid.getAsString()));
                return goodsPage(l, page);
            }
            case "addCar": {
                JsonObject sp = specs.get(p.getOrDefault("size_id", ""));
                if (sp == null || !is(sp, "goods_id", p.get("goods_id"))) return fail("请选择规格");
                int count = Integer.parseInt(p.getOrDefault("count", "1")), stock = sp.get("goods_num").getAsInt();
                JsonObject row = find(cart, "spec_id", s(sp, "id"));
                int have = row == null ? 0 : row.get("goods_num").getAsInt();
                if (count < 1) return fail("最少数量为1");
                if (have + count > stock) return fail(stock > have ? "库存不足，最多还能加入" + (stock - have) + "件" : "库存不足");
                if (row == null) {
                    row = obj("spec_id", s(sp, "id"));
                    row.addProperty("cart_id", ++seq);
                    cart.asList().add(0, row);
                }
                row.addProperty("goods_num", have + count);
                return ok(null, "加入购物车成功");
            }
            case "getShopCarData": {
                JsonArray a = new JsonArray();
                for (JsonElement e : cart) {
                    JsonObject row = e.getAsJsonObject(), sp = specs.get(s(row, "spec_id")), c = pick(row, "cart_id", "goods_num");
                    c.addProperty("name", s(find(goods, "id", s(sp, "goods_id")), "name"));
                    c.add("specs", sp);
                    a.add(c);
                }
                return ok(null, null, "cart", a.size() == 0 ? new JsonPrimitive("") : a);
            }
            case "updateNum": {
                JsonObject row = find(cart, "cart_id", p.get("cart_id"));
                if (row == null) return fail("购物车商品不存在");
                int n = row.get("goods_num").getAsInt() + ("1".equals(p.get("upnum")) ? 1 : -1);
                if (n < 1) return fail("商品不能再减少了哦");
                if (n > specs.get(s(row, "spec_id")).get("goods_num").getAsInt()) return fail("商品不能再增加了哦");
                row.addProperty("goods_num", n);
                return ok(pick(row, "cart_id", "goods_num"), "修改成功");
            }
            case "delCart": {
                JsonObject row = find(cart, "cart_id", p.get("cart_id"));
                return row != null && cart.remove(row) ? ok(null, "删除成功") : fail("购物车商品不存在");
            }
            case "addressList":
                return ok(addresses.size() == 0 ? new JsonPrimitive("") : addresses, null);
            case "address": {
                String name = p.getOrDefault("name", "").trim(), mobile = p.getOrDefault("mobile", "").trim(), where = p.getOrDefault("address", "").trim();
                if (name.isEmpty() || where.isEmpty()) return fail("请填写收货人和地址");
                if (!mobile.matches("1[3-9]\\d{9}")) return fail("请输入正确的手机号");
                JsonObject a = obj("id", String.valueOf(++seq));
                a.addProperty("name", name);
                a.addProperty("mobile", mobile);
                a.addProperty("address", where);
                a.addProperty("is_default", addresses.size() == 0 ? "1" : "0");
                addresses.add(a);
                return ok(a, "地址保存成功");
            }
            case "delAddress": {
                JsonObject a = find(addresses, "id", id);
                if (a == null || !addresses.remove(a)) return fail("地址不存在");
                if (is(a, "is_default", "1") && addresses.size() > 0) addresses.get(0).getAsJsonObject().addProperty("is_default", "1");
                return ok(null, "删除成功");
            }
            case "replaceOrder": {
                JsonObject a = find(addresses, "id", p.get("address_id"));
                if (a == null) return fail("请选择收货地址");
                JsonArray items = JsonParser.parseString(p.getOrDefault("order_json", "[]")).getAsJsonArray(), data = new JsonArray();
                if (items.size() == 0) return fail("请选择商品");
                double total = 0;
                for (JsonElement e : items) {
                    JsonObject it = e.getAsJsonObject(), g = pick(it, "goods_id", "goods_name", "logo", "price", "style");
                    int n = it.get("goods_number").getAsInt();
                    if (n < 1) return fail("商品数量错误");
                    g.addProperty("goods_number", n);
                    total += n * Double.parseDouble(s(it, "price"));
                    data.add(g);
                }
                for (JsonElement e : items) cart.remove(find(cart, "cart_id", s(e.getAsJsonObject(), "cart_id")));
                JsonObject o = obj("order_id", String.valueOf(++seq));
                o.addProperty("order_no", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + seq);
                o.addProperty("status", 1);
                o.addProperty("pay_type", Integer.parseInt(p.getOrDefault("pay_type", "2")));
                o.addProperty("ctime", System.currentTimeMillis() / 1000);
                o.addProperty("total_fee", String.format("%.2f", total));
                o.addProperty("remarks", p.getOrDefault("remarks", ""));
                o.addProperty("express_services", "");
                o.addProperty("express_number", "");
                o.add("address", a.deepCopy());
                o.add("goods_data", data);
                o.add("tracks", new JsonArray());
                arr(u, "orders").asList().add(0, o);
                message(u, "订单已提交", "订单" + s(o, "order_no") + "已提交，请在30分钟内完成支付");
                return ok(new JsonPrimitive(s(o, "order_no")), "下单成功");
            }
            case "orderPay": {
                JsonObject o = find(arr(u, "orders"), "order_no", p.get("order_no"));
                if (o == null) return fail("订单不存在");
                if (o.get("status").getAsInt() != 1) return fail("订单不是待付款状态");
                String no = s(o, "order_no"), payType = p.getOrDefault("pay_type", "2"), pay;
                o.addProperty("pay_type", Integer.parseInt(payType));
                long now = System.currentTimeMillis() / 1000;
                if (payType.equals("1")) {
                    JsonObject w = obj("appid", "wx0000000000000000");
                    w.addProperty("partnerid", "1900000109");
                    w.addProperty("prepayid", "wx" + now + no);
                    w.addProperty("package", "Sign=WXPay");
                    w.addProperty("noncestr", Long.toHexString(Double.doubleToLongBits(Math.random())));
                    w.addProperty("timestamp", String.valueOf(now));
                    // The sign is the upper-case hex of the JSON text's Java hashCode, unlike
                    // WeChat Pay's, an MD5 or HMAC-SHA256 digest over the sorted parameters keyed
                    // with the merchant's API key.
                    w.addProperty("sign", Integer.toHexString(w.toString().hashCode()).toUpperCase());
                    pay = w.toString();
                } else {
                    JsonObject biz = obj("out_trade_no", no);
                    biz.addProperty("total_amount", s(o, "total_fee"));
                    biz.addProperty("subject", "拓者商城订单" + no);
                    try {
                        pay = "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&sign_type=RSA2&version=1.0&timestamp="
                                + URLEncoder.encode(date(now), "UTF-8") + "&biz_content=" + URLEncoder.encode(biz.toString(), "UTF-8");
                    } catch (IOException e) {
                        throw new IllegalStateException(e);
                    }
                    // The sign is the hex of the string's Java hashCode, unlike Alipay's RSA2
                    // sign, a Base64 SHA256withRSA signature over the sorted parameters.
                    pay += "&sign=" + Integer.toHexString(pay.hashCode());
                }
                return ok(obj("pay", pay), null);
            }
            case "order_lists": {
                List<JsonObject> l = filter(arr(u, "orders"), o -> true);
                l.sort((a, b) -> Long.compare(b.get("ctime").getAsLong(), a.get("ctime").getAsLong()));
                JsonArray a = new JsonArray();
                for (JsonObject o : page(l, page)) a.add(view(o));
                return ok(a, null);
            }
            case "cancel_order": {
                JsonObject o = find(arr(u, "orders"), "order_no", p.get("order_no"));
                if (o == null) return fail("订单不存在");
                if (o.get("status").getAsInt() != 1) return fail("订单无法取消");
                o.addProperty("status", 5);
                message(u, "订单已取消", "订单" + s(o, "order_no") + "已取消");
                return ok(null, "订单已取消");
            }
            case "del_order": {
                JsonObject o = find(arr(u, "orders"), "order_id", id);
                return o != null && arr(u, "orders").remove(o) ? ok(null, "删除成功") : fail("订单不存在");
            }
            case "myMessage": {
                JsonArray a = new JsonArray();
                for (JsonObject m : page(filter(arr(u, "messages"), m -> true), page)) a.add(m);
                return ok(a, null);
            }
            case "caseCollect": {
                JsonObject c = find(cases, "id", id);
                if (c == null) return fail("案例不存在");
                JsonArray who = arr(c, "collectors");
                boolean on = !who.remove(new JsonPrimitive(uid));
                if (on) who.add(uid);
                c.addProperty("collect_count", c.get("collect_count").getAsInt() + (on ? 1 : -1));
                JsonObject d = pick(c, "collect_count");
                d.addProperty("is_collect", on ? 1 : 0);
                return ok(d, on ? "收藏成功" : "已取消收藏");
            }
            case "caseComment": {
                JsonObject c = find(cases, "id", id);
                if (c == null) return fail("案例不存在");
                String content = p.getOrDefault("content", "").trim();
                if (content.isEmpty()) return fail("请输入评论内容");
                JsonObject m = obj("uid", uid);
                m.addProperty("content", content);
                m.addProperty("time", date(System.currentTimeMillis() / 1000));
                arr(c, "comments").add(m);
                c.addProperty("comment_count", c.get("comment_count").getAsInt() + 1);
                return ok(pick(c, "comment_count"), "评论成功");
            }
        }
        return null;
    }

    // ---- helpers ----

    /** An order as the app reads it: ctime as text, time = seconds left to pay (unpaid only). */
    private JsonObject view(JsonObject o) {
        JsonObject v = o.deepCopy();
        v.remove("tracks");
        long ctime = o.get("ctime").getAsLong(), left = ctime + PAY_SECONDS - System.currentTimeMillis() / 1000;
        v.addProperty("ctime", String.valueOf(ctime));
        v.addProperty("time", String.valueOf(o.get("status").getAsInt() == 1 ? Math.max(0, left) : 0));
        return v;
    }

    /** The order whose key equals value, with its user: {order, user}. */
    private JsonObject[] order(String key, String value) {
        for (JsonElement u : users) {
            JsonObject o = find(arr(u, "orders"), key, value);
            if (o != null) return new JsonObject[]{o, u.getAsJsonObject()};
        }
        return null;
    }

    private void message(JsonObject u, String title, String content) {
        JsonObject m = obj("id", String.valueOf(++seq));
        m.addProperty("title", title);
        m.addProperty("content", content);
        m.addProperty("time", date(System.currentTimeMillis() / 1000));
        arr(u, "messages").asList().add(0, m);
    }

    private JsonObject goodsPage(List<JsonObject> l, int page) {
        JsonArray a = new JsonArray();
        for (JsonObject g : page(l, page)) {
            JsonObject sg = pick(g, "id", "name", "surfaceimg");
            sg.addProperty("low", lowPrice(g));
            a.add(sg);
        }
        return ok(a.size() == 0 ? new JsonPrimitive("") : a, null);
    }

    private static String lowPrice(JsonObject g) {
        String low = null;
        for (JsonElement sp : g.getAsJsonArray("specs")) {
            String price = s(sp.getAsJsonObject(), "price");
            if (low == null || Double.parseDouble(price) < Double.parseDouble(low)) low = price;
        }
        return low;
    }

    private static double low(JsonObject g) {
        return Double.parseDouble(lowPrice(g));
    }

    private static <T> List<T> page(List<T> l, int page) {
        int from = (page - 1) * PAGE_SIZE;
        return from < 0 || from >= l.size() ? new ArrayList<>() : l.subList(from, Math.min(l.size(), from + PAGE_SIZE));
    }

    private static JsonObject ok(JsonElement data, String message, Object... more) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 1);
        o.addProperty("message", message == null ? "成功" : message);
        if (data != null) o.add("data", data);
        for (int i = 0; i < more.length; i += 2) o.add((String) more[i], (JsonElement) more[i + 1]);
        return o;
    }

    private static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("message", message);
        return o;
    }

    private static JsonObject obj(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) if (from.has(k)) o.add(k, from.get(k).deepCopy());
        return o;
    }

    private static JsonArray arr(JsonElement o, String key) {
        return o.getAsJsonObject().getAsJsonArray(key);
    }

    private static JsonArray json(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        for (JsonObject o : l) a.add(o);
        return a;
    }

    private static List<JsonObject> filter(JsonArray a, Predicate<JsonObject> f) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : a) if (f.test(e.getAsJsonObject())) l.add(e.getAsJsonObject());
        return l;
    }

    private static JsonObject find(JsonArray a, String key, String value) {
        for (JsonElement e : a) if (is(e.getAsJsonObject(), key, value)) return e.getAsJsonObject();
        return null;
    }

    private static boolean has(JsonArray a, String value) {
        for (JsonElement e : a) if (e.getAsString().equals(value)) return true;
        return false;
    }

    private static boolean is(JsonObject o, String key, String value) {
        return o != null && value != null && o.has(key) && s(o, key).equals(value);
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String date(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(seconds * 1000));
    }
}
