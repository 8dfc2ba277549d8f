/*
 * Stand-in for the app's server (UrlConfig's paths), which cannot be reached here: a small HTTP
 * server on this machine that keeps sellers, orders, codes and feedback in memory, loaded from
 * data.json beside it, and answers each action that the app sends (shared/api.md); it serves the
 * appeal photos that data.json names from img/ beside it. It prints each
 * verification code in place of sending a text message.
 * Run: mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=standin.CbbServer
 */
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;

public class CbbServer {
    public static final String DATA_FILE = "stubs/server/data.json";
    public static final String IMG_DIR = "stubs/server/img";

    public JSONObject data;
    /** The last code sent to each phone. */
    public final Map<String, String> codes = new HashMap<>();
    private final Set<String> validated = new HashSet<>();
    public final JSONArray feedback = new JSONArray();
    private final HttpServer server;
    private final Random random = new Random();

    public CbbServer(int port) throws IOException {
        load();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/cbbpro/", this::handle);
        server.createContext("/cbbpro/img/", this::image);
        server.start();
    }

    /** (Re)loads the data file, dropping what earlier requests changed. */
    public synchronized void load() throws IOException {
        data = JSON.parseObject(new String(Files.readAllBytes(Paths.get(DATA_FILE)), StandardCharsets.UTF_8));
        codes.clear();
        validated.clear();
        feedback.clear();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        JSONObject reply;
        synchronized (this) {
            try {
                reply = answer(form);
            } catch (RuntimeException e) {
                e.printStackTrace();
                throw e;
            }
        }
        send(exchange, "application/json; charset=UTF-8", reply.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    private void image(HttpExchange exchange) throws IOException {
        Path file = Paths.get(IMG_DIR, Paths.get(exchange.getRequestURI().getPath()).getFileName().toString());
        if (!Files.isRegularFile(file)) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        send(exchange, "image/png", Files.readAllBytes(file));
    }

    private static void send(HttpExchange exchange, String contentType, byte[] out) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private JSONObject answer(Map<String, String> form) {
        String type = form.get("type");
        if (type == null || !token(type).equals(form.get("token"))) {
            return refuse("token错误");
        }
        switch (type) {
            case "sellerLogin": {
                JSONObject seller = seller("loginName", form.get("loginName"));
                if (seller == null || !seller.getString("loginPass").equals(form.get("loginPass"))) {
                    return refuse("账号或密码错误");
                }
                JSONObject bean = new JSONObject(new LinkedHashMap<>(seller));
                bean.remove("loginName");
                bean.remove("loginPass");
                return done().fluentPut("sellerBean", bean);
            }
            case "getCode": {
                if (seller("loginName", form.get("phone")) == null) {
                    return refuse("该手机号不是商家账号");
                }
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(form.get("phone"), code);
                System.out.println("code for " + form.get("phone") + ": " + code);
                return done().fluentPut("time", "60");
            }
            case "validateCode": {
                String code = codes.get(form.get("phone"));
                if (code == null || !code.equals(form.get("code"))) {
                    return refuse("验证码错误");
                }
                validated.add(form.get("phone"));
                return done();
            }
            case "updateSellerPass": {
                if (!validated.remove(form.get("phone"))) {
                    return refuse("请先验证手机号");
                }
                seller("loginName", form.get("phone")).put("loginPass", form.get("password"));
                codes.remove(form.get("phone"));
                return done();
            }
            case "addOrderAsWashCar1":
                return addOrder(form, "洗车", form.get("payCiShu"));
            case "addOrderAsICar":
                return addOrder(form, form.get("services"), form.get("totalPrice"));
            case "getSellerOrder":
                return sellerOrders(form);
            case "getSellerOrderDetail":
                for (Object o : orders()) {
                    JSONObject order = (JSONObject) o;
                    if (order.getString("orderId").equals(form.get("orderId"))
                            && order.getString("userType").equals(form.get("userType"))) {
                        return done().fluentPut("orderDateil", order);
                    }
                }
                return refuse("订单不存在");
            case "addFeedBack":
                if (form.get("content") == null || form.get("content").isEmpty()) {
                    return refuse("内容不能为空");
                }
                feedback.add(new JSONObject(new LinkedHashMap<String, Object>(form)));
                return done();
            case "getNewVersion": {
                String newest = data.getString("appVersion");
                JSONObject update = new JSONObject().fluentPut("appVersion", newest.equals(form.get("appVersion")) ? "" : newest)
                        .fluentPut("appUrl", data.getString("appUrl"));
                return done().fluentPut("appUpdate", update);
            }
            default:
                return refuse("未知请求");
        }
    }

    private JSONObject addOrder(Map<String, String> form, String description, String totalPrice) {
        JSONObject seller = seller("sellerId", form.get("sellerId"));
        String plate = form.get("favCarNumber");
        if (seller == null || plate == null || description == null || totalPrice == null) {
            return refuse("订单信息不完整");
        }
        JSONObject order = new JSONObject(new LinkedHashMap<String, Object>(form));
        order.remove("type");
        order.remove("token");
        order.put("orderId", String.valueOf(1001 + orders().size()));
        order.put("userType", "1");
        order.put("sellerId", seller.getIntValue("sellerId"));
        order.put("description", description);
        order.put("totalPrice", totalPrice);
        order.put("status", 0);
        order.put("startTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        orders().add(order);
        return done();
    }

    /** tab "1": the month's orders by day; tab "2": the orders under appeal. */
    private JSONObject sellerOrders(Map<String, String> form) {
        String tab = form.get("tab");
        TreeMap<String, JSONArray> days = new TreeMap<>();
        JSONArray result = new JSONArray();
        for (Object o : orders()) {
            JSONObject order = (JSONObject) o;
            if (!order.getString("sellerId").equals(form.get("sellerId"))) {
                continue;
            }
            if ("2".equals(tab) && order.getIntValue("status") == 2) {
                result.add(order);
            } else if ("1".equals(tab) && form.get("date") != null && order.getString("startTime").startsWith(form.get("date"))) {
                days.computeIfAbsent(order.getString("startTime").substring(0, 10), d -> new JSONArray()).add(order);
            }
        }
        if ("1".equals(tab)) {
            for (Map.Entry<String, JSONArray> day : days.descendingMap().entrySet()) {
                result.add(new JSONObject().fluentPut("day", day.getKey()).fluentPut("orders", day.getValue()));
            }
        } else if (!"2".equals(tab)) {
            return refuse("未知tab");
        }
        return done().fluentPut("sellerOrder", result);
    }

    public JSONArray orders() {
        return data.getJSONArray("orders");
    }

    public JSONObject seller(String key, String value) {
        for (Object o : data.getJSONArray("sellers")) {
            if (((JSONObject) o).getString(key).equals(value)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private String token(String type) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest((type + data.getString("salt")).getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject done() {
        return new JSONObject(new LinkedHashMap<String, Object>()).fluentPut("status", "1");
    }

    private static JSONObject refuse(String reason) {
        return done().fluentPut("status", "0").fluentPut("erroString", reason);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        new CbbServer(port);
        System.out.println("stand-in server on http://127.0.0.1:" + port + "/cbbpro/");
    }
}
