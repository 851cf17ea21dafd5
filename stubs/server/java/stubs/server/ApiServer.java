// Stands in for the app's API server: HTTP on 127.0.0.1, JSON {errorCode, message, data}, state in memory, the seed's files from resources/files.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer {
    public interface Routes { void register(ApiServer s); }

    public interface Handler { Object handle(Req r) throws Exception; }

    /** Answered as {errorCode: code, message}. */
    public static class Fail extends RuntimeException {
        final int code;

        public Fail(int code, String message) { super(message); this.code = code; }
    }

    /** Query, form, multipart and JSON-object fields and path placeholders all land in params; a file part's name maps to its file name there. */
    public static class Req {
        public String method, path, base;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();
        public JsonElement json;

        public String p(String name) { return params.get(name); }
    }

    private static class Route {
        String method; String[] segs; Handler h;
    }

    public final Gson gson = new GsonBuilder().serializeNulls().create();
    public final JsonObject seed;
    /** Profiles by phone, keyed as the app's MyDetailData reads them. */
    public final Map<String, Map<String, Object>> accounts = new ConcurrentHashMap<>();
    /** token -> phone */
    public final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong(1000);
    private final List<Route> routes = new ArrayList<>();
    private HttpServer http;
    private ExecutorService pool;
    private static ApiServer shared;

    public ApiServer() {
        try (InputStream in = ApiServer.class.getResourceAsStream("/seed.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (Routes r : new Routes[] {
                new AccountRoutes(),
                new CommunityRoutes(),
                new ActivityRoutes(),
                new MineRoutes(),
                new HealthRoutes(),
                new WalletRoutes(),
                new ReportRoutes(),
        }) r.register(this);
        route("GET files/{name}", r -> {
            try (InputStream in = ApiServer.class.getResourceAsStream("/files/" + r.p("name"))) {
                if (in == null) throw new Fail(404, "文件不存在");
                return in.readAllBytes();
            }
        });
    }

    /** One server per JVM (the app keeps its first base URL); sets the system property htyapp.baseUrl. */
    public static synchronized ApiServer shared() throws Exception {
        if (shared == null) {
            shared = new ApiServer();
            System.setProperty("htyapp.baseUrl", shared.start());
        }
        return shared;
    }

    /** Starts on a free port of 127.0.0.1 and returns the base URL, e.g. "http://127.0.0.1:40123/". */
    public String start() throws Exception {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "api-server"); t.setDaemon(true); return t; });
        http.setExecutor(pool);
        Thread t = new Thread(http::start); // the dispatcher thread inherits daemon from its starter
        t.setDaemon(true);
        t.start();
        t.join();
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** spec: "METHOD path", path segments may be {name}. */
    public void route(String spec, Handler h) {
        Route r = new Route();
        String[] mp = spec.split(" ", 2);
        r.method = mp[0];
        r.segs = segments(mp[1]);
        r.h = h;
        routes.add(r);
    }

    public long nextId() { return ids.incrementAndGet(); }

    public Map<String, Object> account(String phone) {
        return accounts.computeIfAbsent(phone, p -> {
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("id", nextId());
            a.put("mobile", p);
            a.put("headPortrait", "");
            a.put("address", "");
            a.put("coin", 0);
            a.put("isVip", 0);
            a.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            return a;
        });
    }

    public String newToken(String phone) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, phone);
        return t;
    }

    /** The account of the request's token; a missing or unknown token fails with 403. */
    public Map<String, Object> user(Req r) {
        String phone = r.p("token") == null ? null : tokens.get(r.p("token"));
        if (phone == null) throw new Fail(403, "登录过期,请重新登录");
        return accounts.get(phone);
    }

    /** Stands in for the SMS gateway: the code goes to the log. */
    public String sendCode(String phone) {
        String c = String.format("%06d", new Random().nextInt(1000000));
        codes.put(phone, c);
        System.out.println("[sms] to " + phone + ": code " + c);
        return c;
    }

    public String lastSmsCode(String phone) { return codes.get(phone); }

    public void checkCode(String phone, String code) {
        if (phone == null || code == null || !code.equals(codes.get(phone))) throw new Fail(400, "验证码错误");
    }

    private static String[] segments(String path) {
        List<String> s = new ArrayList<>();
        for (String x : path.split("/")) if (!x.isEmpty()) s.add(x);
        return s.toArray(new String[0]);
    }

    private void serve(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        String uri = ex.getRequestURI().toString(); // not getPath(): "//buddhism/..." would read as a host
        int q = uri.indexOf('?');
        String[] segs = segments(URLDecoder.decode(q < 0 ? uri : uri.substring(0, q), "UTF-8"));
        r.path = String.join("/", segs);
        r.base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
        int code = 0;
        String msg = "成功";
        Object data = null;
        try {
            form(r, q < 0 ? null : uri.substring(q + 1));
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            InputStream in = ex.getRequestBody();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("application/x-www-form-urlencoded")) form(r, body.toString("UTF-8"));
            else if (type.startsWith("multipart/form-data")) multipart(r, type, body.toByteArray());
            else if (type.startsWith("application/json") && body.size() > 0) {
                r.json = JsonParser.parseString(body.toString("UTF-8"));
                if (r.json.isJsonObject()) for (Map.Entry<String, JsonElement> e : r.json.getAsJsonObject().entrySet())
                    if (e.getValue().isJsonPrimitive()) r.params.put(e.getKey(), e.getValue().getAsString());
            }
            Route best = null;
            int bestScore = -1;
            for (Route rt : routes) {
                if (!rt.method.equals(r.method) || rt.segs.length != segs.length) continue;
                int score = 0;
                for (int i = 0; i < segs.length && score >= 0; i++)
                    score = rt.segs[i].startsWith("{") ? score : rt.segs[i].equals(segs[i]) ? score + 1 : -1;
                if (score > bestScore) { best = rt; bestScore = score; }
            }
            if (best == null) {
                System.out.println("[api] " + r.method + " " + r.path + " " + r.params + " -> no route");
                send(ex, 404, "{\"errorCode\":404,\"message\":\"no route\",\"data\":null}".getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
                return;
            }
            for (int i = 0; i < segs.length; i++)
                if (best.segs[i].startsWith("{")) r.params.put(best.segs[i].substring(1, best.segs[i].length() - 1), segs[i]);
            data = best.h.handle(r);
            if (data instanceof byte[]) {
                System.out.println("[api] " + r.method + " " + r.path + " -> " + ((byte[]) data).length + " bytes");
                String media = URLConnection.guessContentTypeFromName(r.path);
                send(ex, 200, (byte[]) data, media == null ? "application/octet-stream" : media.startsWith("text/") ? media + "; charset=utf-8" : media);
                return;
            }
        } catch (Fail f) {
            code = f.code;
            msg = f.getMessage();
        } catch (Exception e) {
            e.printStackTrace(System.out);
            code = 500;
            msg = String.valueOf(e);
        }
        JsonObject o = new JsonObject();
        o.addProperty("errorCode", code);
        o.addProperty("message", msg);
        o.add("data", gson.toJsonTree(data));
        String json = gson.toJson(o);
        System.out.println("[api] " + r.method + " " + r.path + " " + r.params + " -> " + json);
        send(ex, 200, json.getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private static void send(HttpExchange ex, int status, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }

    private static void form(Req r, String s) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) r.params.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    private static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]*)\""), FILE = Pattern.compile("filename=\"([^\"]*)\"");

    private static void multipart(Req r, String type, byte[] body) {
        String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            Matcher n = NAME.matcher(h < 0 ? "" : part.substring(0, h));
            if (!n.find()) continue;
            String v = part.substring(h + 4);
            byte[] bytes = (v.endsWith("\r\n") ? v.substring(0, v.length() - 2) : v).getBytes(StandardCharsets.ISO_8859_1);
            Matcher f = FILE.matcher(part.substring(0, h));
            if (f.find()) {
                r.files.put(n.group(1), bytes);
                r.params.put(n.group(1), f.group(1));
            } else r.params.put(n.group(1), new String(bytes, StandardCharsets.UTF_8));
        }
    }
}
