// Stand-in for the app's job-board server: api.php?action=NAME over JDK HttpServer on 127.0.0.1, plus GET /resumes/<user_id>/<name>.
package jobboard;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class JobBoardServer {
    public final Store store = new Store();
    private final HttpServer server;

    private JobBoardServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    public static JobBoardServer start(int port) {
        try { return new JobBoardServer(port); } catch (IOException e) { throw new IllegalStateException("Cannot start job board server on port " + port, e); }
    }

    public void stop() { server.stop(0); }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        start(port);
        System.out.println("Job board server on http://127.0.0.1:" + port + "/");
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/resumes/")) {
                byte[] data;
                synchronized (store) { data = store.resumes.get(path.substring(9)); }
                if (data != null) { reply(ex, 200, "application/octet-stream", data); return; }
            }
            if (!path.endsWith("/api.php")) { reply(ex, 404, "application/json; charset=utf-8", json(wrap(Store.err("Not found")))); return; }
            Map<String, String> p = new HashMap<>();
            parse(ex.getRequestURI().getRawQuery(), p);
            if ("POST".equalsIgnoreCase(ex.getRequestMethod())) parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "127.0.0.1:" + server.getAddress().getPort()) + "/";
            reply(ex, 200, "application/json; charset=utf-8", json(wrap(store.handle(p.get("action"), p, base))));
        } catch (RuntimeException e) {
            reply(ex, 500, "application/json; charset=utf-8", json(wrap(Store.err(String.valueOf(e)))));
        } finally {
            ex.close();
        }
    }

    private static JsonObject wrap(JsonElement e) { JsonObject r = new JsonObject(); r.add("JOBS_APP", e); return r; }

    private static byte[] json(Object o) { return o.toString().getBytes(StandardCharsets.UTF_8); }

    private static void parse(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            p.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8).trim());
        }
    }

    private static void reply(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }
}
