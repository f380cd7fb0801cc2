/*
 * Stand-in for the app's backend, which cannot be had here: a small HTTP server on the JDK's own
 * com.sun.net.httpserver. It answers the requests that the app makes, computing each answer from the request and
 * from its data file stubs/backend/data.json. The app finds it through the SERVER_URL meta-data of its manifest.
 * API requests are form posts under /mobileapi/; each answer is {code, message, extra, data}, code "0" on success.
 * The images that the data names (logo/, icons/, banner.png) are placeholder files beside the data file.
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

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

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
    private final Map<String, String> privacyReports = new ConcurrentHashMap<>();
    private final Set<String> meetingSignIns = ConcurrentHashMap.newKeySet();
    /** the folder of the data file, which also holds the images that the data names */
    private final Path folder;
    /** pushes waiting for a user's PushClient; login-push socket connections by user */
    private final Map<String, BlockingQueue<JsonObject>> pushes = new ConcurrentHashMap<>();
    private final Map<String, Socket> loginSockets = new ConcurrentHashMap<>();
    private final Set<String> pollingUsers = ConcurrentHashMap.newKeySet();

    /** An API that answers with its own message or extra beside the data. */
    private interface Answer {
        JsonObject answer(Map<String, String> form) throws Refusal;
    }

    private final Map<String, Answer> answers = new HashMap<>();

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
        folder = Paths.get(dataFile).toAbsolutePath().getParent();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::image);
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
        apis.put("/mobileapi/app/unread", form -> byKey("unread", form.get("userId")));
        apis.put("/mobileapi/version/newest", this::newestVersion);
        apis.put("/mobileapi/dialog/params", this::dialogParams);
        apis.put("/mobileapi/home/banners", form -> data.get("banners"));
        apis.put("/mobileapi/school/info", form -> data.getAsJsonObject("schools").get(String.valueOf(form.get("schoolId"))));
        apis.put("/mobileapi/privacy/report", form -> record(privacyReports, form.get("userId"), form.get("versionCode") + " " + form.get("appName")));
        apis.put("/mobileapi/scan/route", this::scanRoute);
        answers.put("/mobileapi/scan/code", this::scanCode);
        answers.put("/mobileapi/scan/params", this::scanReport);
        apis.put("/mobileapi/scan/weixin", form -> jumpUrl("weixin", form.get("code")));
        apis.put("/mobileapi/scan/bpm", form -> jumpUrl("bpm", form.get("code")));
        server.createContext("/mobileapi/push/poll", this::pushPoll);
        startLoginSocket(data.getAsJsonObject("systemSwitch").getAsJsonObject("mina_port").get("mina_port").getAsInt());
        server.setExecutor(Executors.newCachedThreadPool()); // a push poll waits without holding up other requests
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

    public String privacyReport(String userId) {
        return privacyReports.get(userId);
    }

    /** Whether a PushClient has asked for the user's pushes. */
    public boolean isPolling(String userId) {
        return pollingUsers.contains(userId);
    }

    /** Queues a push for the user's PushClient. */
    public void push(String userId, int type, String message, String path) {
        JsonObject push = new JsonObject();
        push.addProperty("type", type);
        push.addProperty("message", message);
        push.addProperty("path", path);
        queue(userId).add(push);
    }

    /** Whether the user has answered the login-push socket's greeting. */
    public boolean loginSocketConnected(String userId) {
        return loginSockets.containsKey(userId);
    }

    /** Sends a line to the user's login-push socket. */
    public void sendLoginLine(String userId, String text) throws IOException {
        writeLine(loginSockets.get(userId), text);
    }

    /** Writes a line to a login-push socket, base64 encoded as the app expects. */
    private static void writeLine(Socket socket, String text) throws IOException {
        OutputStream out = socket.getOutputStream();
        out.write((Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8)) + "\n").getBytes(StandardCharsets.UTF_8));
        out.flush();
    }

    private BlockingQueue<JsonObject> queue(String userId) {
        return pushes.computeIfAbsent(String.valueOf(userId), id -> new LinkedBlockingQueue<>());
    }

    /** GET /mobileapi/push/poll?userId=ID: the user's waiting pushes, waiting up to two seconds for one. */
    private void pushPoll(HttpExchange exchange) throws IOException {
        String userId = form(exchange).get("userId");
        pollingUsers.add(String.valueOf(userId));
        BlockingQueue<JsonObject> queue = queue(userId);
        JsonArray answer = new JsonArray();
        try {
            JsonObject first = queue.poll(2, TimeUnit.SECONDS);
            if (first != null) {
                answer.add(first);
                for (JsonObject next; (next = queue.poll()) != null; ) {
                    answer.add(next);
                }
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        send(exchange, 200, "application/json; charset=utf-8", answer.toString());
    }

    /** The login-push socket: greets each connection, then learns its user from the line "userId_ID". */
    private void startLoginSocket(int port) throws IOException {
        final ServerSocket serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(() -> {
            while (true) {
                try {
                    Socket socket = serverSocket.accept();
                    Thread reader = new Thread(() -> greet(socket), "login-socket");
                    reader.setDaemon(true);
                    reader.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "login-socket-accept");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    private void greet(Socket socket) {
        try {
            writeLine(socket, "socket_connect_success");
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            for (String line; (line = in.readLine()) != null; ) {
                if (line.startsWith("userId_")) {
                    loginSockets.put(line.substring("userId_".length()), socket);
                }
            }
        } catch (IOException e) {
            loginSockets.values().remove(socket);
        }
    }

    /** A newer version than the app's, or no data. */
    private JsonElement newestVersion(Map<String, String> form) {
        JsonObject newest = data.getAsJsonObject("newestVersion");
        return newest.get("versionCode").getAsInt() > Integer.parseInt(String.valueOf(form.get("versionCode"))) ? newest : null;
    }

    /** The startup dialogs, the unread dialog counting the user's unread messages. */
    private JsonElement dialogParams(Map<String, String> form) {
        int unread = 0;
        for (JsonElement count : byKey("unread", form.get("userId")).getAsJsonArray()) {
            if ("message".equals(count.getAsJsonObject().get("YYID").getAsString())) {
                unread += count.getAsJsonObject().get("READ_NUM").getAsInt();
            }
        }
        JsonArray dialogs = data.getAsJsonArray("dialogs").deepCopy();
        for (JsonElement dialog : dialogs) {
            if ("unreadDialog".equals(dialog.getAsJsonObject().get("lx").getAsString())) {
                JsonObject params = new JsonObject();
                params.addProperty("unreadNum", unread);
                dialog.getAsJsonObject().add("params", params);
            }
        }
        return dialogs;
    }

    /**
     * A scanned code: a meeting sign-in ({"meetingSign": meeting}) is recorded once for the meeting and the user; a
     * fixed clock code ({"common_fixedClock": point}) answers the page of that clock point; otherwise the first rule
     * whose text the code contains gives the answer's message, extra or data.
     */
    private JsonObject scanCode(Map<String, String> form) throws Refusal {
        String code = String.valueOf(form.get("code"));
        JsonObject named = named(code);
        JsonObject answer = new JsonObject();
        if (named.has("meetingSign")) {
            String meeting = named.get("meetingSign").getAsString();
            if (!data.getAsJsonObject("meetings").has(meeting)) {
                throw new Refusal("会议不存在");
            }
            if (!meetingSignIns.add(meeting + " " + form.get("userId"))) {
                throw new Refusal("您已签到");
            }
            answer.addProperty("message", "签到成功：" + data.getAsJsonObject("meetings").get(meeting).getAsString());
            return answer;
        }
        if (named.has("common_fixedClock")) {
            String point = named.get("common_fixedClock").getAsString();
            if (!data.getAsJsonObject("clockPoints").has(point)) {
                throw new Refusal("打卡点不存在");
            }
            JsonObject clock = new JsonObject();
            clock.addProperty("type", "1");
            clock.addProperty("yyid", "clock");
            clock.addProperty("jumpUrl", page("clock", point));
            answer.addProperty("data", clock.toString());
            return answer;
        }
        for (JsonElement rule : data.getAsJsonArray("scanCodes")) {
            if (code.contains(rule.getAsJsonObject().get("contains").getAsString())) {
                answer = rule.getAsJsonObject().deepCopy();
                answer.remove("contains");
                return answer;
            }
        }
        throw new Refusal("无效的二维码");
    }

    /** The fields of a code that is a JSON object; none for other text. */
    private static JsonObject named(String code) {
        try {
            return JsonParser.parseString(code).getAsJsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    /** A location report ({"type", "app_id"} with the coordinates): the extra is the app's report page at that place. */
    private JsonObject scanReport(Map<String, String> form) throws Refusal {
        JsonElement app = named(String.valueOf(form.get("code"))).get("app_id");
        JsonElement report = app == null ? null : data.getAsJsonObject("reportApps").get(app.getAsString());
        if (report == null) {
            throw new Refusal("未知的上报应用");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("extra", page("report", report.getAsString()) + "&lng=" + form.get("lng") + "&lat=" + form.get("lat"));
        return answer;
    }

    /** The unified scan route: the first rule whose prefix the code starts with gives the type and the action's name or message; the url is the code. */
    private JsonElement scanRoute(Map<String, String> form) throws Refusal {
        String code = String.valueOf(form.get("code"));
        for (JsonElement rule : data.getAsJsonArray("scanRoutes")) {
            if (code.startsWith(rule.getAsJsonObject().get("prefix").getAsString())) {
                JsonObject action = rule.getAsJsonObject().deepCopy();
                JsonObject route = new JsonObject();
                route.add("type", action.remove("type"));
                action.remove("prefix");
                action.addProperty("url", code);
                route.add("action", action);
                return route;
            }
        }
        throw new Refusal("无法识别的二维码");
    }

    /** The page that a scanned weixin or bpm code opens. */
    private JsonElement jumpUrl(String kind, String code) {
        JsonObject url = new JsonObject();
        url.addProperty("jumpUrl", page(kind, code));
        return url;
    }

    /** This server's test page, with the kind of code and the code as its query. */
    private String page(String kind, String code) {
        try {
            return "http://127.0.0.1:" + server.getAddress().getPort() + "/mobileapi/html/test?" + kind + "=" + URLEncoder.encode(code, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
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
        String path = exchange.getRequestURI().getPath();
        Api api = apis.get(path);
        Answer full = answers.get(path);
        if (api == null && full == null) {
            send(exchange, 404, "text/plain; charset=utf-8", "no api " + exchange.getRequestURI().getPath());
            return;
        }
        JsonObject answer = new JsonObject();
        try {
            Map<String, String> form = form(exchange);
            if (full != null) {
                answer = full.answer(form);
            } else {
                answer.add("data", api.answer(form));
            }
            answer.addProperty("code", "0");
            if (!answer.has("message")) {
                answer.addProperty("message", "成功");
            }
        } catch (Refusal refusal) {
            answer.addProperty("code", "1");
            answer.addProperty("message", refusal.getMessage());
        }
        if (!answer.has("extra")) {
            answer.addProperty("extra", "");
        }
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

    /** GET /logo/NAME.png, /icons/NAME.png, /banner.png: the images kept beside the data file. */
    private void image(HttpExchange exchange) throws IOException {
        Path file = folder.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
        if (!file.startsWith(folder) || !file.toString().endsWith(".png") || !Files.isRegularFile(file)) {
            send(exchange, 404, "text/plain; charset=utf-8", "no image " + exchange.getRequestURI().getPath());
            return;
        }
        send(exchange, 200, "image/png", Files.readAllBytes(file));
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
        send(exchange, status, contentType, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
