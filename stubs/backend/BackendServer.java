/*
 * Stand-in for the app's backend, which cannot be had here: a small HTTP server on the JDK's own
 * com.sun.net.httpserver. It answers the requests that the app makes, computing each answer from the request and
 * from its data file stubs/backend/data.json. The app finds it through the SERVER_URL meta-data of its manifest.
 * API requests are form posts under /mobileapi/; each answer is {code, message, extra, data}, code "0" on success.
 * Tests start it themselves; the README shows how to start it by hand.
 */
package backend;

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
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BackendServer {

    public static final int DEFAULT_PORT = 18080;

    private static BackendServer running;

    private final HttpServer server;
    private final JsonObject data;
    private final Map<String, Api> apis = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    /** What the server has sent and recorded: phone -> SMS code, user -> bound device, browser -> login answers */
    private final Map<String, String> sentCodes = new ConcurrentHashMap<>();
    private final Map<String, String> boundDevices = new ConcurrentHashMap<>();
    private final Map<String, String> scanConfirmations = new ConcurrentHashMap<>();
    private final Map<String, String> loginResults = new ConcurrentHashMap<>();

    /** An API: computes the data of a successful answer from the form, or throws Refusal for a code other than "0". */
    private interface Api {
        JsonElement answer(Map<String, String> form) throws Refusal;
    }

    private static class Refusal extends Exception {
        Refusal(String message) {
            super(message);
        }
    }

    private BackendServer(int port, String dataFile) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/mobileapi/html/", this::page);
        server.createContext("/mobileapi/", this::api);
        apis.put("/mobileapi/config/get", this::config);
        apis.put("/mobileapi/meeting/canCreate", this::canCreateMeeting);
        apis.put("/mobileapi/system/switch", form -> data.get("systemSwitch"));
        apis.put("/mobileapi/phone/status", form -> user("userId", form.get("userId")).get("phoneStatus"));
        apis.put("/mobileapi/login/sendCode", this::sendCode);
        apis.put("/mobileapi/login/byCode", this::loginByCode);
        apis.put("/mobileapi/device/bind", this::bindDevice);
        apis.put("/mobileapi/login/scanConfirm", form -> record(scanConfirmations, form.get("browserId"), form.get("flag")));
        apis.put("/mobileapi/login/submitResult", form -> record(loginResults, form.get("browserId"), form.get("loginType")));
        apis.put("/mobileapi/app/list", this::appGroups);
        apis.put("/mobileapi/home/tabs", form -> byKey("homeTabs", form.get("userId")));
        apis.put("/mobileapi/home/modules", this::homeModules);
        apis.put("/mobileapi/app/verify", this::appVerification);
        server.createContext("/mobileapi/file/download", this::download);
        server.start();
    }

    /** Starts the server on the port once; later calls return the running one. */
    public static synchronized BackendServer start(int port) throws IOException {
        if (running == null) {
            running = new BackendServer(port, "stubs/backend/data.json");
        }
        return running;
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("backend stand-in listening on http://127.0.0.1:" + running.server.getAddress().getPort());
    }

    public String sentCode(String phone) {
        return sentCodes.get(phone);
    }

    public String boundDevice(String userId) {
        return boundDevices.get(userId);
    }

    public String scanConfirmation(String browserId) {
        return scanConfirmations.get(browserId);
    }

    public String loginResult(String browserId) {
        return loginResults.get(browserId);
    }

    private JsonElement config(Map<String, String> form) throws Refusal {
        JsonElement value = data.getAsJsonObject("configs").get(form.get("key"));
        if (value == null) {
            throw new Refusal("没有配置 " + form.get("key"));
        }
        return value;
    }

    private JsonElement canCreateMeeting(Map<String, String> form) {
        JsonObject answer = new JsonObject();
        answer.addProperty("flag", data.getAsJsonArray("meetingCreatorTypes").contains(new JsonPrimitive(String.valueOf(form.get("userType")))));
        return answer;
    }

    /** The user's app groups (a guest's under ""), each group's DATA filled from the app catalogue. */
    private JsonElement appGroups(Map<String, String> form) {
        JsonObject byUser = data.getAsJsonObject("appGroups");
        String userId = form.containsKey("userId") && byUser.has(form.get("userId")) ? form.get("userId") : "";
        JsonArray groups = new JsonArray();
        for (JsonElement group : byUser.getAsJsonArray(userId)) {
            JsonObject answer = group.getAsJsonObject().deepCopy();
            JsonArray apps = new JsonArray();
            for (JsonElement id : answer.remove("apps").getAsJsonArray()) {
                apps.add(data.getAsJsonObject("apps").get(id.getAsString()));
            }
            answer.add("DATA", apps);
            groups.add(answer);
        }
        return groups;
    }

    /** An entry of a data object by key (a user, a tab), or an empty list. */
    private JsonElement byKey(String object, String key) {
        JsonElement value = data.getAsJsonObject(object).get(String.valueOf(key));
        return value != null ? value : new JsonArray();
    }

    /** The modules of a home tab, each module's list (by MODULETYPE) filled from the app catalogue. */
    private JsonElement homeModules(Map<String, String> form) {
        Map<String, String> lists = new HashMap<>();
        lists.put("2", "appInfo");
        lists.put("3", "data3");
        lists.put("5", "data5");
        lists.put("7", "data7");
        lists.put("10", "data10");
        JsonArray modules = new JsonArray();
        for (JsonElement element : byKey("homeModules", form.get("tabId")).getAsJsonArray()) {
            JsonObject module = element.getAsJsonObject().deepCopy();
            JsonElement ids = module.remove("apps");
            if (ids != null) {
                JsonArray apps = new JsonArray();
                for (JsonElement id : ids.getAsJsonArray()) {
                    apps.add(data.getAsJsonObject("apps").get(id.getAsString()));
                }
                module.add(lists.get(module.get("MODULETYPE").getAsString()), apps);
            }
            modules.add(module);
        }
        return modules;
    }

    /** The unlock code for opening an app: the user's own for that app, else the app's, else the default. */
    private JsonElement appVerification(Map<String, String> form) {
        JsonObject rules = data.getAsJsonObject("appVerification");
        JsonObject own = rules.getAsJsonObject("users").getAsJsonObject(String.valueOf(form.get("userId")));
        String yyid = String.valueOf(form.get("yyid"));
        if (own != null && own.has(yyid)) {
            return own.get(yyid);
        }
        return rules.getAsJsonObject("apps").has(yyid) ? rules.getAsJsonObject("apps").get(yyid) : rules.get("default");
    }

    /** GET /mobileapi/file/download?name=NAME: the file of the data file, named in Content-Disposition. */
    private void download(HttpExchange exchange) throws IOException {
        String name = form(exchange).get("name");
        JsonElement file = data.getAsJsonObject("files").get(String.valueOf(name));
        if (file == null) {
            send(exchange, 404, "text/plain; charset=utf-8", "no file " + name);
            return;
        }
        exchange.getResponseHeaders().set("Content-Disposition", "attachment;filename=" + name);
        send(exchange, 200, "application/octet-stream", file.getAsString());
    }

    private JsonObject user(String field, String value) throws Refusal {
        for (JsonElement user : data.getAsJsonArray("users")) {
            JsonElement own = user.getAsJsonObject().get(field);
            if (own != null && own.getAsString().equals(value)) {
                return user.getAsJsonObject();
            }
        }
        throw new Refusal("用户不存在");
    }

    private JsonElement sendCode(Map<String, String> form) throws Refusal {
        String phone = form.get("phone");
        user("cas_bind_phone", phone);
        sentCodes.put(phone, String.format("%06d", random.nextInt(1000000)));
        return new JsonPrimitive("验证码已发送");
    }

    private JsonElement loginByCode(Map<String, String> form) throws Refusal {
        String phone = form.get("phone");
        String code = sentCodes.get(phone);
        if (code == null || !code.equals(form.get("code"))) {
            throw new Refusal("验证码错误");
        }
        sentCodes.remove(phone);
        JsonObject user = user("cas_bind_phone", phone).deepCopy();
        user.remove("phoneStatus");
        user.addProperty("session_key", Long.toHexString(random.nextLong()));
        return user;
    }

    private JsonElement bindDevice(Map<String, String> form) throws Refusal {
        JsonElement secret = data.getAsJsonObject("casApps").get(String.valueOf(form.get("appId")));
        if (secret == null || !secret.getAsString().equals(form.get("secret"))) {
            throw new Refusal("应用校验失败");
        }
        user("userId", form.get("userId"));
        return record(boundDevices, form.get("userId"), form.get("deviceId") + " " + form.get("deviceModel"));
    }

    private static JsonElement record(Map<String, String> records, String key, String value) {
        records.put(String.valueOf(key), String.valueOf(value));
        return new JsonPrimitive(String.valueOf(value));
    }

    private void api(HttpExchange exchange) throws IOException {
        Api api = apis.get(exchange.getRequestURI().getPath());
        if (api == null) {
            send(exchange, 404, "text/plain; charset=utf-8", "no api " + exchange.getRequestURI().getPath());
            return;
        }
        JsonObject answer = new JsonObject();
        try {
            JsonElement result = api.answer(form(exchange));
            answer.addProperty("code", "0");
            answer.addProperty("message", "成功");
            answer.add("data", result);
        } catch (Refusal refusal) {
            answer.addProperty("code", "1");
            answer.addProperty("message", refusal.getMessage());
        }
        answer.addProperty("extra", "");
        send(exchange, 200, "application/json; charset=utf-8", answer.toString());
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
        }
        Map<String, String> form = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        String all = body.toString("UTF-8") + (query == null ? "" : "&" + query);
        for (String pair : all.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                form.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
            }
        }
        return form;
    }

    /** GET /mobileapi/html/NAME: the page that the data file holds under that path. */
    private void page(HttpExchange exchange) throws IOException {
        JsonObject pages = data.getAsJsonObject("pages");
        String path = exchange.getRequestURI().getPath();
        if (pages.has(path)) {
            send(exchange, 200, "text/html; charset=utf-8", pages.get(path).getAsString());
        } else {
            send(exchange, 404, "text/plain; charset=utf-8", "no page " + path);
        }
    }

    private static void send(HttpExchange exchange, int status, String contentType, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
