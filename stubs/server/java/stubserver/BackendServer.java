/*
 * Stand-in for the app's backend, which can't be had: a small HTTP server on 127.0.0.1 that answers
 * the endpoints the app's jobs call. Every answer is computed from the request and the server's own
 * state (accounts, shops, goods, cart, orders...), seeded from seed.json beside this folder.
 * Replies take the app's shape: {"status": "200", "msg": "...", "data": ...}.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.Map;

public class BackendServer {

    public static final int DEFAULT_PORT = 18765;

    private final HttpServer http;
    final Store store;
    /** Paths of the requests answered so far, in order. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private final AtomicInteger answering = new AtomicInteger();

    private BackendServer(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
    }

    /** Starts the server on 127.0.0.1:port with state read from the seed file. */
    public static BackendServer start(int port, Path seed) throws IOException {
        Store store = new Store(JSON.parseObject(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8)));
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        BackendServer server = new BackendServer(http, store);
        Endpoints endpoints = new Endpoints(store);
        http.createContext("/", exchange -> server.handle(endpoints, exchange));
        http.start();
        return server;
    }

    /** The seed file in the checkout: stubs/server/seed.json. */
    public static Path defaultSeed() {
        return Paths.get(System.getProperty("stubserver.seed", "stubs/server/seed.json"));
    }

    public void stop() {
        http.stop(0);
    }

    /** True while no request is being answered. */
    public boolean idle() {
        return answering.get() == 0;
    }

    private void handle(Endpoints endpoints, HttpExchange exchange) throws IOException {
        answering.incrementAndGet();
        try {
            answer(endpoints, exchange);
        } finally {
            answering.decrementAndGet();
        }
    }

    private void answer(Endpoints endpoints, HttpExchange exchange) throws IOException {
        java.net.URI uri = exchange.getRequestURI();
        // A target like "//shop/a.jpg" (object storage) is a path, though URI reads "shop" as an authority;
        // a proxied request's absolute target (http://host/path) is answered by its path.
        String path = uri.getScheme() != null || uri.getRawAuthority() == null ? uri.getPath() : "//" + uri.getAuthority() + uri.getPath();
        requests.add(path);
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(exchange.getRequestBody());
        if (type == null || type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        }
        String token = exchange.getRequestHeaders().getFirst("token");
        if (token != null && !params.containsKey("token")) {
            params.put("token", token);
        }
        Reply reply;
        try {
            Request request = new Request(params, store);
            request.body = body;
            request.path = path;
            reply = endpoints.answer(path, request);
        } catch (Reply.Failure failure) {
            reply = failure.reply;
        } catch (RuntimeException e) {
            reply = Reply.error("500", "服务器内部错误: " + e.getMessage());
        }
        byte[] out = reply.file != null ? reply.file : reply.toJson().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply.file != null ? "application/octet-stream" : "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(reply.httpCode, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parseForm(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(key, value);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** java stubserver.BackendServer [port] [seed.json]: runs until killed. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        Path seed = args.length > 1 ? Paths.get(args[1]) : defaultSeed();
        start(port, seed);
        System.out.println("backend stand-in listening on http://127.0.0.1:" + port + "/");
    }

    /** A parsed request: its form parameters and the signed-in account, if any. */
    static class Request {
        final Map<String, String> params;
        private final Store store;
        /** The request's path and raw body (what an object-storage upload carries). */
        String path;
        byte[] body;

        Request(Map<String, String> params, Store store) {
            this.params = params;
            this.store = store;
        }

        String get(String name) {
            return params.get(name);
        }

        String require(String name) {
            String v = params.get(name);
            if (v == null || v.trim().isEmpty()) {
                throw new Reply.Failure(Reply.error("500", "缺少参数: " + name));
            }
            return v.trim();
        }

        int getInt(String name, int fallback) {
            String v = params.get(name);
            try {
                return v == null ? fallback : Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        /** The account whose token came with the request; a missing or unknown token is a lost session (403). */
        JSONObject account() {
            JSONObject account = store.accountByToken(params.get("token"));
            if (account == null) {
                throw new Reply.Failure(Reply.error("403", "登录已失效，请重新登录"));
            }
            return account;
        }
    }
}
