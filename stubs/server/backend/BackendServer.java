// Stand-in for the app's backend (IApiService) and its Qiniu upload server, on JDK's HttpServer.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves the app's api/... paths (form-encoded POST, answered as {"code", "message", "data"}), the
 * Qiniu form upload (POST /), stored and seeded files (GET /files/key) and articles as HTML pages
 * (GET /article?id=). The state comes from stubs/server/backend/seed.json, read relative to the
 * working directory (the project root).
 */
public final class BackendServer {
    private static final String SEED = "stubs/server/backend/seed.json";
    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern PART_NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");

    private final HttpServer server;
    private final ExecutorService executor;
    private final Backend backend;
    private final int port;
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private BackendServer(HttpServer server, ExecutorService executor, Backend backend) {
        this.server = server;
        this.executor = executor;
        this.backend = backend;
        this.port = server.getAddress().getPort();
    }

    /**
     * Starts a server with the seeded state on the loopback address. Port 0 takes any free port.
     */
    public static BackendServer start(int port) {
        try {
            return serve(port, new Backend(Paths.get(SEED)));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Serves the state of this stopped server again on its port, as when a lost connection comes back.
     */
    public BackendServer restart() {
        return serve(port, backend);
    }

    private static BackendServer serve(int port, Backend backend) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            ExecutorService executor = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend-stand-in");
                t.setDaemon(true);
                return t;
            });
            BackendServer server = new BackendServer(http, executor, backend);
            http.createContext("/", server::handle);
            http.setExecutor(executor);
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int getPort() {
        return port;
    }

    /**
     * The last sms code issued to the phone by api/sendMsg, or null.
     */
    public String getSmsCode(String phone) {
        return backend.smsCode(phone);
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("Backend stand-in listening on http://127.0.0.1:" + server.getPort() + "/ (seed " + SEED + ")");
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "127.0.0.1:" + getPort()) + "/";
            if ("POST".equals(method) && path.startsWith("/api/")) {
                String auth = ex.getRequestHeaders().getFirst("Authorization");
                String token = auth != null && auth.regionMatches(true, 0, "bearer ", 0, 7) ? auth.substring(7).trim() : null;
                Map<String, String> form = form(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
                Backend.Reply r = backend.call(path.substring(1), form, token, base);
                send(ex, 200, "application/json; charset=utf-8",
                        gson.toJson(Backend.map("code", r.code, "message", r.message, "data", r.data)).getBytes(StandardCharsets.UTF_8));
            } else if ("POST".equals(method) && "/".equals(path)) {
                upload(ex);
            } else if ("GET".equals(method) && path.startsWith("/files/")) {
                byte[] data = backend.file(path.substring("/files/".length()));
                if (data == null) send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, contentType(data), data);
            } else if ("GET".equals(method) && "/article".equals(path)) {
                String query = ex.getRequestURI().getRawQuery();
                String page = backend.articlePage(form(query == null ? "" : query).get("id"), base);
                if (page == null) send(ex, 404, "text/html; charset=utf-8", "<html><body>文章不存在</body></html>".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** Qiniu form upload: multipart token, file and an optional key; answers {key, hash}. */
    private void upload(HttpExchange ex) throws IOException {
        Map<String, byte[]> parts = new HashMap<>();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Matcher m = BOUNDARY.matcher(type == null ? "" : type);
        if (m.find()) parts = multipart(readAll(ex.getRequestBody()), m.group(1));
        ex.getResponseHeaders().set("X-Reqid", UUID.randomUUID().toString().replace("-", ""));
        Object answer;
        int status = 200;
        if (!parts.containsKey("file")) {
            status = 400;
            answer = Backend.map("error", "file is missing");
        } else {
            try {
                answer = backend.upload(text(parts.get("token")), text(parts.get("key")), parts.get("file"));
            } catch (Backend.Refused r) {
                status = r.code;
                answer = Backend.map("error", r.getMessage());
            }
        }
        send(ex, status, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, byte[]> multipart(byte[] body, String boundary) {
        Map<String, byte[]> parts = new HashMap<>();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length + 2;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = headerEnd < 0 ? -1 : indexOf(body, delimiter, headerEnd + 4);
            if (next < 0) break;
            Matcher m = PART_NAME.matcher(new String(body, start, headerEnd - start, StandardCharsets.UTF_8));
            if (m.find()) parts.put(m.group(1), Arrays.copyOfRange(body, headerEnd + 4, next - 2));
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    /** Form fields; a value that is not validly percent-encoded is kept as sent. */
    private static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            form.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return form;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return text;
        }
    }

    private static String text(byte[] data) {
        return data == null ? null : new String(data, StandardCharsets.UTF_8);
    }

    /**
     * Serves files with a type guessed only from PNG, JPEG and GIF signatures, and anything else
     * as application/octet-stream; Qiniu instead serves each stored file with the MIME type it
     * recorded at upload, and the stub's multipart parsing ignores each part's Content-Type.
     */
    private static String contentType(byte[] data) {
        if (data.length > 3 && (data[0] & 0xff) == 0x89 && data[1] == 'P') return "image/png";
        if (data.length > 2 && (data[0] & 0xff) == 0xff && (data[1] & 0xff) == 0xd8) return "image/jpeg";
        if (data.length > 3 && data[0] == 'G' && data[1] == 'I' && data[2] == 'F') return "image/gif";
        return "application/octet-stream";
    }

    private static byte[] readAll(InputStream in) throws IOException {
        return in.readAllBytes();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
    }
}
