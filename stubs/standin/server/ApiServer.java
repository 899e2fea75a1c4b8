/*
 * Stand-in for the app's own HTTP API server: the backend that the Retrofit services of src/main/java
 * (*ApiService, HttpApiService, UserHttpApiService, CountService, CommonApiService; paths in the *HttpUrlConfig
 * and CourseConfig classes) talk to. A plain JDK HttpServer on loopback; every reply is the {status, msg, data}
 * envelope that MyGsonResponseBodyConverter reads (status 200 on success, other codes as the callers handle them:
 * 201 refused or not logged in, 203 a token that no longer holds (the app logs out), 206 album withdrawn, 208 card needs an address, 210 not bound / not a promoter).
 * Data comes from seed.json beside this file; what the app posts (tokens, orders, answers, comments, addresses,
 * coupons, homework...) is kept in memory. Files under files/ beside it, and uploads, are served at filesUrl() by a
 * plain socket responder that spells its headers as common web servers do ("Content-Length", "Content-Range"; the
 * JDK server sends "Content-length", which Aria's exact-key lookup misses).
 * The user of a request is found from the zywxtoken header ("zywx"+token), else user_id/uid, else the last login.
 * Endpoint kinds live in Api (table of routes), shared helpers here.
 */
package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer {
    /** A refused request: becomes {status, msg, data:null}. */
    static class Fail extends RuntimeException {
        final int status;

        Fail(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    /** One request: method, path, every parameter (path, query, form, multipart text) and the uploads. */
    static class Req {
        String method, path;
        final Map<String, String> p = new HashMap<>();
        final Map<String, List<String>> files = new HashMap<>();
        JsonObject user;
        boolean staleToken;

        String s(String key) {
            String v = p.get(key);
            return v == null ? "" : v;
        }

        int i(String key, int def) {
            try {
                return Integer.parseInt(s(key).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        JsonObject me() {
            // 203 (logged in on another device: the app logs out) only for a token that no longer holds
            if (user == null) throw new Fail(staleToken ? 203 : 201, "请先登录");
            return user;
        }
    }

    interface Handler {
        Object handle(Req r);
    }

    private static class Route {
        final String method;
        final Pattern pattern;
        final List<String> names;
        final Handler handler;

        Route(String method, Pattern pattern, List<String> names, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.names = names;
            this.handler = handler;
        }
    }

    static final Gson GSON = new Gson();
    final JsonObject db;
    final File dir;
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final AtomicInteger ids = new AtomicInteger(10000);
    String lastLogin;
    private final List<Route> routes = new ArrayList<>();
    private final HttpServer http;
    private final String url;
    private final ServerSocket fileSocket;
    private final String filesUrl;

    private ApiServer(int port) throws IOException {
        dir = seedDir();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        url = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        fileSocket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        filesUrl = "http://127.0.0.1:" + fileSocket.getLocalPort() + "/files/";
        String seed = seedText(dir);
        db = JsonParser.parseString(seed.replace("{base}files/", filesUrl).replace("{base}", url)).getAsJsonObject();
        new Api(this).register();
        http.createContext("/", this::serve);
        http.start();
        Thread files = new Thread(this::acceptFiles, "standin-files");
        files.setDaemon(true);
        files.start();
    }

    /** Starts the server on loopback; port 0 picks a free port. */
    public static ApiServer start(int port) {
        try {
            return new ApiServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("API stand-in server did not start", e);
        }
    }

    /** The base URL, ending with "/": the value for the app.base.url setting. */
    public String url() {
        return url;
    }

    /** Where the files (files/ beside this class, and uploads) are served, ending with "/". */
    public String filesUrl() {
        return filesUrl;
    }

    public void stop() {
        http.stop(0);
        try {
            fileSocket.close();
        } catch (IOException ignored) {
        }
    }

    /** The last SMS code sent to this phone (the stand-in sends no SMS; the reply's msg shows it too). */
    public synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /**
     * When the live class of the seed lesson held in this vendor room ends (epoch seconds; 0 for no lesson): the
     * app's server gives its lessons' times to the vendor's cloud, whose live-room stand-in asks here.
     */
    public static long roomEnd(long roomId) {
        try {
            JsonObject seed = JsonParser.parseString(seedText(seedDir())).getAsJsonObject();
            for (JsonElement l : seed.getAsJsonArray("lessons"))
                if (s(l.getAsJsonObject(), "video_id").equals(String.valueOf(roomId))) return Api.end(l.getAsJsonObject());
        } catch (IOException ignored) {
        }
        return 0;
    }

    public static void main(String[] args) throws InterruptedException {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.setProperty("app.base.url", server.url());
        System.out.println("API stand-in server at " + server.url());
        Thread.currentThread().join();
    }

    private static String seedText(File dir) throws IOException {
        return new String(Files.readAllBytes(new File(dir, "seed.json").toPath()), StandardCharsets.UTF_8);
    }

    private static File seedDir() {
        String prop = System.getProperty("standin.server.dir");
        if (prop != null) return new File(prop);
        File f = new File("stubs/standin/server");
        if (new File(f, "seed.json").exists()) return f;
        try { // beside the compiled class: <project>/target/classes -> <project>/stubs/standin/server
            File classes = new File(ApiServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            return new File(classes.getParentFile().getParentFile(), "stubs/standin/server");
        } catch (Exception e) {
            return f;
        }
    }

    // ---- routing ----

    /** Adds a route. Path as in the Retrofit annotation: {name} parts are variables, the rest (key=value too) is literal. */
    void on(String method, String path, Handler h) {
        String p = trim(path.replaceFirst("\\?.*$", ""));
        List<String> names = new ArrayList<>();
        Matcher m = Pattern.compile("\\{(\\w+)\\}").matcher(p);
        StringBuilder re = new StringBuilder();
        int last = 0;
        while (m.find()) {
            re.append(Pattern.quote(p.substring(last, m.start()))).append("([^/]*)");
            names.add(m.group(1));
            last = m.end();
        }
        re.append(Pattern.quote(p.substring(last)));
        routes.add(new Route(method, Pattern.compile(re.toString()), names, h));
    }

    private static String trim(String path) {
        return path.replaceAll("^/+|/+$", "");
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = trim(ex.getRequestURI().getPath());
            Req r = new Req();
            r.method = ex.getRequestMethod();
            r.path = path;
            parseForm(ex.getRequestURI().getRawQuery(), r.p);
            readBody(ex, r);
            JsonObject reply = new JsonObject();
            synchronized (this) {
                Route route = null;
                for (Route rt : routes) {
                    Matcher m = rt.pattern.matcher(path);
                    if (rt.method.equals(r.method) && m.matches()) {
                        for (int g = 0; g < rt.names.size(); g++) r.p.put(rt.names.get(g), m.group(g + 1));
                        route = rt;
                        break;
                    }
                }
                try {
                    if (route == null) throw new Fail(404, "接口不存在: " + r.method + " /" + path);
                    r.user = currentUser(ex, r);
                    Object data = route.handler.handle(r);
                    reply.addProperty("status", 200);
                    reply.addProperty("code", 200);
                    reply.addProperty("msg", data instanceof Msg ? ((Msg) data).msg : "success");
                    reply.add("data", tree(data instanceof Msg ? ((Msg) data).data : data));
                } catch (Fail f) {
                    reply.addProperty("status", f.status);
                    reply.addProperty("code", f.status);
                    reply.addProperty("msg", f.getMessage());
                    reply.add("data", JsonNull.INSTANCE);
                }
            }
            send(ex, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A reply with its own msg. */
    static class Msg {
        final String msg;
        final Object data;

        Msg(String msg, Object data) {
            this.msg = msg;
            this.data = data;
        }
    }

    private JsonObject currentUser(HttpExchange ex, Req r) {
        String token = ex.getRequestHeaders().getFirst("zywxtoken");
        if (token == null) token = ex.getRequestHeaders().getFirst("token");
        if (token == null && !r.s("token").isEmpty()) token = r.s("token");
        if (token != null) {
            String id = tokens.get(token.startsWith("zywx") ? token.substring(4) : token);
            if (id != null) return find("users", "id", id);
            r.staleToken = true;
        }
        for (String k : new String[]{"user_id", "uid", "student_id"}) {
            JsonObject u = find("users", "id", r.s(k));
            if (u != null) return u;
        }
        return lastLogin == null ? null : find("users", "id", lastLogin);
    }

    private void readBody(HttpExchange ex, Req r) throws IOException {
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || body.length == 0) return;
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), r.p);
        } else if (type.startsWith("multipart/")) {
            String boundary = "--" + type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1");
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split(Pattern.quote(boundary))) {
                int head = part.indexOf("\r\n\r\n");
                if (head < 0) continue;
                String headers = part.substring(0, head);
                String content = part.substring(head + 4).replaceFirst("\r\n$", "");
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
                if (!name.find()) continue;
                Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                if (file.find()) {
                    String stored = "up" + ids.incrementAndGet() + "_" + file.group(1).replaceAll("[^\\w.]", "");
                    uploads.put(stored, bytes);
                    r.files.computeIfAbsent(name.group(1), k -> new ArrayList<>()).add(filesUrl + stored);
                } else {
                    r.p.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
                }
            }
        }
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private byte[] fileBytes(String name) throws IOException {
        synchronized (this) {
            if (uploads.containsKey(name)) return uploads.get(name);
        }
        File f = new File(new File(dir, "files"), name);
        return f.isFile() && !name.contains("..") ? Files.readAllBytes(f.toPath()) : null;
    }

    private static String fileType(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        return ext.equals("png") ? "image/png" : ext.equals("jpg") || ext.equals("jpeg") ? "image/jpeg"
                : ext.equals("pdf") ? "application/pdf" : ext.equals("html") ? "text/html; charset=utf-8"
                : ext.equals("mp4") ? "video/mp4" : "application/octet-stream";
    }

    private void acceptFiles() {
        while (!fileSocket.isClosed()) {
            try {
                Socket s = fileSocket.accept();
                new Thread(() -> serveFile(s), "standin-file").start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** GET or HEAD of files/<name> over one connection; "Range: bytes=a-[b]" gets 206 with Content-Range. */
    private void serveFile(Socket s) {
        try (Socket socket = s; OutputStream out = socket.getOutputStream()) {
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
            String[] line = String.valueOf(in.readLine()).split(" ");
            String range = null;
            for (String h = in.readLine(); h != null && !h.isEmpty(); h = in.readLine()) {
                if (h.toLowerCase().startsWith("range:")) range = h.substring(6).trim();
            }
            String path = line.length > 1 ? trim(line[1].replaceFirst("\\?.*$", "")) : "";
            byte[] bytes = path.startsWith("files/") ? fileBytes(URLDecoder.decode(path.substring(6), StandardCharsets.UTF_8)) : null;
            StringBuilder head = new StringBuilder();
            int from = 0, to = bytes == null ? 0 : bytes.length - 1;
            Matcher m = Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(range == null ? "" : range);
            if (bytes == null) {
                bytes = "not found".getBytes(StandardCharsets.UTF_8);
                to = bytes.length - 1;
                head.append("HTTP/1.1 404 Not Found\r\nContent-Type: text/plain\r\n");
            } else if (m.matches() && Integer.parseInt(m.group(1)) < bytes.length) {
                from = Integer.parseInt(m.group(1));
                if (!m.group(2).isEmpty()) to = Math.min(to, Integer.parseInt(m.group(2)));
                head.append("HTTP/1.1 206 Partial Content\r\nContent-Type: ").append(fileType(path))
                        .append("\r\nContent-Range: bytes ").append(from).append('-').append(to).append('/').append(bytes.length).append("\r\n");
            } else {
                head.append("HTTP/1.1 200 OK\r\nContent-Type: ").append(fileType(path)).append("\r\n");
            }
            head.append("Accept-Ranges: bytes\r\nContent-Length: ").append(to - from + 1).append("\r\nConnection: close\r\n\r\n");
            out.write(head.toString().getBytes(StandardCharsets.ISO_8859_1));
            if (!"HEAD".equals(line[0])) out.write(bytes, from, to - from + 1);
        } catch (IOException | RuntimeException e) {
            System.err.println("stand-in file responder: " + e);
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---- data helpers ----

    JsonArray all(String coll) {
        if (!db.has(coll)) db.add(coll, new JsonArray());
        return db.getAsJsonArray(coll);
    }

    List<JsonObject> where(String coll, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : all(coll)) if (test.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        return out;
    }

    JsonObject find(String coll, String key, String value) {
        if (value == null || value.isEmpty()) return null;
        for (JsonElement e : all(coll)) if (value.equals(s(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        return null;
    }

    JsonObject need(String coll, String key, String value) {
        JsonObject o = find(coll, key, value);
        if (o == null) throw new Fail(201, "数据不存在");
        return o;
    }

    /** Stores a new item in a collection, with a fresh id under idKey. */
    JsonObject add(String coll, String idKey, JsonObject item) {
        item.addProperty(idKey, ids.incrementAndGet());
        all(coll).add(item);
        return item;
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int i(JsonObject o, String k) {
        try {
            return (int) Double.parseDouble(s(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static JsonArray arr(JsonObject o, String k) {
        if (!o.has(k) || !o.get(k).isJsonArray()) o.add(k, new JsonArray());
        return o.getAsJsonArray(k);
    }

    static boolean has(JsonArray a, String v) {
        for (JsonElement e : a) if (e.getAsString().equals(v)) return true;
        return false;
    }

    /** An object from key, value pairs. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) o.add((String) kv[k], tree(kv[k + 1]));
        return o;
    }

    /** A copy of the named keys (those present). */
    static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) if (src.has(k)) o.add(k, src.get(k).deepCopy());
        return o;
    }

    static JsonElement tree(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof List) {
            JsonArray a = new JsonArray();
            for (Object x : (List<?>) v) a.add(tree(x));
            return a;
        }
        return GSON.toJsonTree(v);
    }

    /** One page of a list: {total, current_page, <listKey>: items}; pages are 1-based. */
    static JsonObject page(List<?> items, int page, int per, String listKey) {
        int from = Math.max(0, (page - 1) * per);
        List<?> slice = from >= items.size() ? new ArrayList<>() : items.subList(from, Math.min(items.size(), from + per));
        return o("total", items.size(), "current_page", page, listKey, new ArrayList<>(slice));
    }

    static <T> List<T> slice(List<T> items, int page, int per) {
        int from = Math.max(0, (page - 1) * per);
        return from >= items.size() ? new ArrayList<>() : new ArrayList<>(items.subList(from, Math.min(items.size(), from + per)));
    }
}
