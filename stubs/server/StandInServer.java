// Stand-in for the app's backend, which can't be had: a small HTTP server on 127.0.0.1 that answers the app's endpoints from its own state.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The server core: routes, sessions (cookie JSESSIONID), the response envelope the app's HttpEntity
 * reads ({code "0000" on success, msg, data}; the merchant API nests a second one in data), and
 * the app's optional transport encryption (App.kt's RequestHandler):
 * <ul>
 * <li>GET token/{timestamp} gives {token, key1 = a fresh RSA private key (PKCS#8, Base64),
 * isSecurity = this server's setting}; GET key/{token}/{timestamp} gives {token, key2 = hex of the
 * token's AES key encrypted with the matching public key}.</li>
 * <li>A request carrying header "token" is encrypted with that token's AES key
 * (AES/ECB/PKCS5Padding, Base64): a GET's whole query as ?ciphertext=, a body as it is.</li>
 * <li>When the setting is on, every answer outside token/key/baccy/domain-traffic is encrypted the
 * same way, under the request's token (or a new one), named in headers "token" and "key1".</li>
 * </ul>
 * State is seeded from one data file (stubs/server/data.json) and kept in memory.
 */
public class StandInServer {

    /** System property holding scheme://host:port of this server; NetService.getUrl puts it in place of the code's. */
    public static final String SETTING = "standin.server";

    /** A route's answer: data (an object, list, string or null) to wrap in the envelope. */
    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    /** A refusal: the envelope's code and msg, no data. */
    public static class Fail extends Exception {
        final String code;

        public Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A plain route's answer whose envelope msg carries a value (the ordering service puts the balance there). */
    public static class Answer {
        final String msg;
        final Object data;

        public Answer(String msg, Object data) {
            this.msg = msg;
            this.data = data;
        }
    }

    /** One session, joined by cookie. */
    public static class Session {
        final String id;
        public final Map<String, Object> values = new HashMap<>();

        Session(String id) {
            this.id = id;
        }
    }

    /** One request as the routes see it. */
    public static class Call {
        public final String method;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public JsonObject json;
        /** The raw request body and its Content-Type (a multipart upload is read from these). */
        public byte[] body = new byte[0];
        public String contentType;
        /** A JSON body that is a list. */
        public com.google.gson.JsonArray list;
        final HttpExchange exchange;
        final StandInServer server;
        Session session;

        Call(StandInServer server, HttpExchange exchange, String method, String path) {
            this.server = server;
            this.exchange = exchange;
            this.method = method;
            this.path = path;
        }

        /** A query, form or JSON body value; null when absent. */
        public String param(String name) {
            String v = params.get(name);
            if (v == null && json != null && json.has(name) && !json.get(name).isJsonNull()) {
                JsonElement e = json.get(name);
                v = e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            return v;
        }

        /** The caller's session, made (and its cookie set) when it has none. */
        public Session session() {
            if (session == null) {
                session = new Session(UUID.randomUUID().toString().replace("-", ""));
                server.sessions.put(session.id, session);
                exchange.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + session.id + "; Path=/");
            }
            return session;
        }

        public String baseUrl() {
            return server.url();
        }
    }

    /** An RSA key pair with an AES key: a transport token's keys. */
    static class Transport {
        final KeyPair rsa = rsaKeyPair();
        final String aesKey = randomText(16);
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    final Gson gson = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Boolean> nested = new HashMap<>();
    private final Set<String> raw = new HashSet<>();
    private final Set<String> payRoutes = new HashSet<>();
    final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, Transport> transports = new HashMap<>();
    /** The state: the data file's content, changed by the requests. */
    public final JsonObject data;
    private boolean security;
    private int decrypted;
    private HttpServer http;

    public StandInServer(JsonObject data) {
        this.data = data;
        JsonObject settings = data.getAsJsonObject("settings");
        security = settings != null && settings.has("isSecurity") && settings.get("isSecurity").getAsBoolean();
        MerchantApi.register(this);
        AccountApi.register(this);
        TabsApi.register(this);
        HomeApi.register(this);
        BillsApi.register(this);
        ShopApi.register(this);
        GoodsApi.register(this);
        TransitApi.register(this);
        OrdersApi.register(this);
        FileApi.register(this);
        CollectApi.register(this);
        XsmServerApi.register(this);
        ManagerApi.register(this);
        GroupApi.register(this);
    }

    /** Reads the data file and listens on 127.0.0.1:port (0 = any free port). */
    public static StandInServer start(String dataFile, int port) throws IOException {
        JsonObject data;
        try (Reader reader = Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        StandInServer server = new StandInServer(data);
        server.listen(port);
        return server;
    }

    /**
     * Starts the server as the setting names it (or on a free port) and sets the setting.
     * The data file: system property standin.data, else stubs/server/data.json.
     */
    public static StandInServer startForApp() throws IOException {
        String given = System.getProperty(SETTING);
        int port = given == null ? 0 : Integer.parseInt(given.replaceAll(".*:(\\d+)/?$", "$1"));
        StandInServer server = start(System.getProperty("standin.data", "stubs/server/data.json"), port);
        System.setProperty(SETTING, server.url());
        return server;
    }

    /** Stand-alone: java -cp ... server.StandInServer [port] [data file] */
    public static void main(String[] args) throws IOException {
        StandInServer server = start(args.length > 1 ? args[1] : "stubs/server/data.json",
                args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("stand-in server on " + server.url() + " (-D" + SETTING + "=" + server.url() + ")");
    }

    void listen(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::exchange);
        HomeApi.serveFiles(this, http);
        FileApi.serveFiles(this, http);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public synchronized boolean isSecurity() {
        return security;
    }

    public synchronized void setSecurity(boolean security) {
        this.security = security;
    }

    /** How many requests came encrypted (query or body) and were decrypted. */
    public synchronized int decryptedRequests() {
        return decrypted;
    }

    /** A merchant-API route: its data goes in an inner envelope inside the outer one. */
    public void api(String method, String path, Handler handler) {
        routes.put(method + " " + path, handler);
        nested.put(method + " " + path, true);
    }

    /** A route answered in one envelope. */
    public void plain(String method, String path, Handler handler) {
        routes.put(method + " " + path, handler);
        nested.put(method + " " + path, false);
    }

    /**
     * A route answered with its result as it is, no envelope (OAuth and the transit-box server);
     * a Fail answers {error, error_description}, HTTP 401 for "invalid_token", else 400.
     */
    public void raw(String method, String path, Handler handler) {
        routes.put(method + " " + path, handler);
        raw.add(method + " " + path);
    }

    /** A payment route: answered in the payment envelope {result_code, result_msg, msg, data}, "0000" on success. */
    public void pay(String method, String path, Handler handler) {
        plain(method, path, handler);
        payRoutes.add(method + " " + path);
    }

    //------------------------------------------------------------------ one exchange

    private void exchange(HttpExchange ex) throws IOException {
        try {
            handle(ex);
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, gson.toJson(envelope("9999", String.valueOf(e.getMessage()), null)));
        } finally {
            ex.close();
        }
    }

    private synchronized void handle(HttpExchange ex) throws Exception {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getRawPath().replaceFirst("^/+", "");
        String rawQuery = ex.getRequestURI().getRawQuery();
        String[] segments = path.split("/");
        if (segments.length == 2 && segments[0].equals("token")) {
            send(ex, 200, gson.toJson(envelope("0000", "成功", envelope("0000", "成功", newToken()))));
            return;
        }
        if (segments.length == 3 && segments[0].equals("key")) {
            Transport t = transports.get(segments[1]);
            Object answer = t == null ? envelope("3001", "token无效", null)
                    : envelope("0000", "成功", envelope("0000", "成功", key(segments[1], t)));
            send(ex, 200, gson.toJson(answer));
            return;
        }
        // a request the app encrypted names its keys in header "token"
        Transport transport = null;
        String token = ex.getRequestHeaders().getFirst("token");
        if (token != null) {
            transport = transports.get(token);
            if (transport == null) {
                send(ex, 200, gson.toJson(envelope("3001", "token无效", null)));
                return;
            }
        }
        if (path.endsWith("/security")) {
            path = path.substring(0, path.length() - "/security".length());
        }
        Call call = new Call(this, ex, method, path);
        String cookie = ex.getRequestHeaders().getFirst("Cookie");
        if (cookie != null) {
            for (String c : cookie.split(";\\s*")) {
                if (c.startsWith("JSESSIONID=")) call.session = sessions.get(c.substring("JSESSIONID=".length()));
            }
        }
        if (rawQuery != null) {
            if (transport != null && rawQuery.startsWith("ciphertext=")) {
                String cipher = rawQuery.substring("ciphertext=".length());
                if (cipher.contains("%")) cipher = URLDecoder.decode(cipher.replace("+", "%2B"), "UTF-8");
                rawQuery = aesDecrypt(cipher, transport.aesKey);
                decrypted++;
            }
            parseForm(rawQuery, call.params, true);
        }
        byte[] body = readAll(ex.getRequestBody());
        call.body = body;
        call.contentType = ex.getRequestHeaders().getFirst("Content-Type");
        if (body.length > 0) {
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            String text = new String(body, StandardCharsets.UTF_8);
            // the app URL-decodes a form body before encrypting it
            boolean decoded = false;
            if (transport != null && !type.startsWith("multipart")) {
                text = aesDecrypt(text.trim(), transport.aesKey);
                decoded = true;
                decrypted++;
            }
            if (type.contains("x-www-form-urlencoded")) {
                parseForm(text, call.params, !decoded);
            } else if (type.contains("json") && text.trim().startsWith("{")) {
                call.json = JsonParser.parseString(text).getAsJsonObject();
            } else if (type.contains("json") && text.trim().startsWith("[")) {
                call.list = JsonParser.parseString(text).getAsJsonArray();
            }
        }

        String key = method + " " + path;
        Handler handler = routes.get(key);
        // a route ending in "/*" takes any rest of the path
        for (int i = path.lastIndexOf('/'); handler == null && i > 0; i = path.lastIndexOf('/', i - 1)) {
            String wild = method + " " + path.substring(0, i) + "/*";
            if ((handler = routes.get(wild)) != null) key = wild;
        }
        Object answer;
        int status = 200;
        if (handler == null) {
            status = 404;
            answer = envelope("404", "没有这个接口: " + key, null);
        } else {
            try {
                Object result = handler.handle(call);
                answer = raw.contains(key) ? result : payRoutes.contains(key) ? payEnvelope("0000", "成功", result)
                        : result instanceof Answer ? envelope("0000", ((Answer) result).msg, ((Answer) result).data)
                        : nested.get(key) ? envelope("0000", "成功", envelope("0000", "成功", result))
                        : envelope("0000", "成功", result);
            } catch (Fail f) {
                if (raw.contains(key)) status = "invalid_token".equals(f.code) ? 401 : 400;
                answer = raw.contains(key) ? oauthError(f) : payRoutes.contains(key) ? payEnvelope(f.code, f.getMessage(), null)
                        : envelope(f.code, f.getMessage(), null);
            }
        }
        String json = gson.toJson(answer);
        if (security && !raw.contains(key) && !path.startsWith("baccy") && !path.startsWith("domain-traffic")) {
            if (transport == null) {
                token = UUID.randomUUID().toString().replace("-", "");
                transport = new Transport();
                transports.put(token, transport);
            }
            ex.getResponseHeaders().add("token", token);
            ex.getResponseHeaders().add("key1", Base64.getEncoder().encodeToString(transport.rsa.getPrivate().getEncoded()));
            json = aesEncrypt(json, transport.aesKey);
        }
        send(ex, status, json);
    }

    private Map<String, Object> newToken() {
        String token = UUID.randomUUID().toString().replace("-", "");
        Transport t = new Transport();
        transports.put(token, t);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("token", token);
        m.put("key1", Base64.getEncoder().encodeToString(t.rsa.getPrivate().getEncoded()));
        m.put("isSecurity", security);
        return m;
    }

    private Map<String, Object> key(String token, Transport t) throws Exception {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("token", token);
        m.put("key2", hex(rsaEncrypt(t.aesKey.getBytes(StandardCharsets.UTF_8), t.rsa.getPublic())));
        return m;
    }

    private static Map<String, Object> oauthError(Fail f) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("error", f.code);
        m.put("error_description", f.getMessage());
        return m;
    }

    static Map<String, Object> envelope(String code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", data);
        return m;
    }

    static Map<String, Object> payEnvelope(String code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("result_code", code);
        m.put("result_msg", msg);
        m.put("msg", msg);
        m.put("data", data);
        return m;
    }

    private static void send(HttpExchange ex, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parseForm(String text, Map<String, String> into, boolean decode) throws IOException {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(decode ? URLDecoder.decode(k, "UTF-8") : k, decode ? URLDecoder.decode(v, "UTF-8") : v);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    //------------------------------------------------------------------ keys, as the app's RSACoder and AESUtils use them

    static KeyPair rsaKeyPair() {
        try {
            KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
            g.initialize(1024, RANDOM);
            return g.generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The public key as the app's RSACoder reads it: X.509, Base64. */
    static String publicKeyText(PublicKey key) {
        return Base64.getEncoder().encodeToString(key.getEncoded());
    }

    static byte[] rsaEncrypt(byte[] data, PublicKey key) throws Exception {
        Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        c.init(Cipher.ENCRYPT_MODE, key);
        return c.doFinal(data);
    }

    static byte[] rsaDecrypt(byte[] data, PrivateKey key) throws Exception {
        Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        c.init(Cipher.DECRYPT_MODE, key);
        return c.doFinal(data);
    }

    static String aesEncrypt(String text, String key) throws Exception {
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return Base64.getEncoder().encodeToString(c.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    static String aesDecrypt(String base64, String key) throws Exception {
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return new String(c.doFinal(Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
    }

    static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    static String randomText(int length) {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnpqrstuvwxyz23456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) sb.append(chars.charAt(RANDOM.nextInt(chars.length())));
        return sb.toString();
    }
}
