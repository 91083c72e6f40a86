/*
 * Stand-in for the app's REST backend (the real one can't be had). A plain HTTP server on
 * 127.0.0.1 that answers the API paths the app calls, in the envelope the app's response
 * classes read ({errcode, errmsg, errsgt, data}; share contents and the push poll put their fields
 * beside errcode), computing answers from the requests and from state kept in memory (users,
 * sessions, captchas, balances, holdings, coupons, reservations, messages, push devices), started
 * from seed.json or a seed laid over it. The request signature ("si") is not checked.
 * With a key store named by -Dstubserver.keystore (run.sh makes one) it also answers HTTPS on
 * 127.0.0.1:443 from the same state, as the production API host that the older request stack
 * calls, and HTTP on 127.0.0.1:80, as the 机构买单 tab's page host (stubs/server/hosts points those
 * names here).
 *
 * Start: stubs/server/run.sh <port> [seed.json]
 */
package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {

    static final ObjectMapper M = new ObjectMapper();

    /** An answer with errcode != 0. */
    static class ApiError extends RuntimeException {
        final int code;
        final int type;

        ApiError(int code, String msg) {
            this(code, msg, 0);
        }

        ApiError(int code, String msg, int type) {
            super(msg);
            this.code = code;
            this.type = type;
        }
    }

    /** A file part of a multipart body: its file name, the content type it was sent with, and its bytes. */
    static class Upload {
        final String fileName;
        final String declaredType;
        final byte[] bytes;

        Upload(String fileName, String declaredType, byte[] bytes) {
            this.fileName = fileName;
            this.declaredType = declaredType;
            this.bytes = bytes;
        }

        /** The picture type its bytes begin with, else the type it was sent with, else application/octet-stream. */
        String type() {
            if (starts(0, 0xFF, 0xD8, 0xFF)) {
                return "image/jpeg";
            } else if (starts(0, 0x89, 'P', 'N', 'G', 0x0D, 0x0A, 0x1A, 0x0A)) {
                return "image/png";
            } else if (starts(0, 'G', 'I', 'F', '8')) {
                return "image/gif";
            } else if (starts(0, 'R', 'I', 'F', 'F') && starts(8, 'W', 'E', 'B', 'P')) {
                return "image/webp";
            }
            return declaredType != null ? declaredType : "application/octet-stream";
        }

        private boolean starts(int at, int... magic) {
            if (bytes.length < at + magic.length) {
                return false;
            }
            for (int i = 0; i < magic.length; i++) {
                if ((bytes[at + i] & 0xFF) != magic[i]) {
                    return false;
                }
            }
            return true;
        }
    }

    interface Handler {
        JsonNode handle(Req req);
    }

    /** One request: its path, its base (scheme://host/), and its form or query parameters. */
    static class Req {
        String method;
        String path;
        String base;
        Map<String, String> params = new LinkedHashMap<>();
        /** File parts of a multipart body, by part name. */
        Map<String, Upload> files = new LinkedHashMap<>();

        String str(String k) {
            String v = params.get(k);
            return v == null ? "" : v;
        }

        double num(String k) {
            try {
                return Double.parseDouble(str(k).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        int integer(String k) {
            return (int) num(k);
        }
    }

    final Map<String, Handler> routes = new HashMap<>();
    /** Paths whose answer's fields stand in the envelope itself, beside errcode, not under "data". */
    final java.util.Set<String> flat = new java.util.HashSet<>();
    final Store store;

    StubServer(Store store) {
        this.store = store;
        store.register(this);
    }

    void on(String apiName, Handler h) {
        routes.put(apiName, h);
    }

    void onFlat(String apiName, Handler h) {
        routes.put(apiName, h);
        flat.add(apiName);
    }

    /** The longest registered API name that the path ends with, after any base prefix. */
    String route(String path) {
        String p = path.replaceAll("/+", "/");
        String best = null;
        for (String name : routes.keySet()) {
            if ((p.endsWith("/" + name) || p.equals(name)) && (best == null || name.length() > best.length())) {
                best = name;
            }
        }
        return best;
    }

    void serve(HttpExchange ex) throws IOException {
        Req req = new Req();
        req.method = ex.getRequestMethod();
        req.path = ex.getRequestURI().getRawPath();
        req.path = URLDecoder.decode(req.path.replace("+", "%2B"), "UTF-8");
        String host = ex.getRequestHeaders().getFirst("Host");
        req.base = (ex instanceof HttpsExchange ? "https://" : "http://") + (host != null ? host : "127.0.0.1") + "/";
        parseForm(ex.getRequestURI().getRawQuery(), req.params, "UTF-8");
        byte[] body = readAll(ex.getRequestBody());
        String ctype = ex.getRequestHeaders().getFirst("Content-Type");
        if (ctype != null && ctype.startsWith("multipart/form-data")) {
            parseMultipart(body, ctype, req.params, req.files);
        } else if (body.length > 0) {
            int cs = ctype == null ? -1 : ctype.toLowerCase().indexOf("charset=");
            String charset = cs < 0 ? "UTF-8" : ctype.substring(cs + 8).split(";")[0].trim();
            parseForm(new String(body, java.nio.charset.Charset.forName(charset)), req.params, charset);
        }

        if (req.path.contains("/static/portrait-")) {
            Upload picture;
            synchronized (store) {
                picture = store.portrait(req.path.substring(req.path.indexOf("/static/") + 1));
            }
            if (picture != null) {
                send(ex, 200, picture.type(), picture.bytes);
            } else {
                send(ex, 404, "text/plain;charset=UTF-8", "no such picture".getBytes(StandardCharsets.UTF_8));
            }
            log(ex.getRequestMethod() + " " + req.path + (picture != null ? " -> avatar" : " UNKNOWN PICTURE"));
            return;
        }

        if (req.path.contains("/static/") && req.path.endsWith(".png")) {
            send(ex, 200, "image/png", Images.png(req.path));
            log(ex.getRequestMethod() + " " + req.path + " -> image");
            return;
        }

        if (req.path.contains("/h5/") || req.path.endsWith("/web/contract") || req.path.endsWith("/ns/want/wantTransfer")) {
            String page;
            synchronized (store) {
                page = store.page(req);
            }
            send(ex, page != null ? 200 : 404, "text/html;charset=UTF-8",
                    (page != null ? page : Store.html("页面不存在", "")).replace("{base}", req.base).getBytes(StandardCharsets.UTF_8));
            log(ex.getRequestMethod() + " " + req.path + (page != null ? " -> page" : " UNKNOWN PAGE"));
            return;
        }

        ObjectNode out = M.createObjectNode();
        String name = route(req.path);
        if (name == null) {
            out.put("errcode", 404);
            out.put("errmsg", "接口不存在: " + req.path);
            out.put("errsgt", 0);
            log(ex.getRequestMethod() + " " + req.path + " UNKNOWN PATH " + shown(req.params));
        } else {
            try {
                JsonNode data;
                synchronized (store) {
                    store.intercept(name, req);
                    data = routes.get(name).handle(req);
                }
                out.put("errcode", 0);
                out.put("errmsg", "");
                out.put("errsgt", 0);
                if (flat.contains(name)) {
                    out.setAll((ObjectNode) data);
                } else {
                    out.set("data", data);
                }
                log(ex.getRequestMethod() + " " + name + " " + shown(req.params) + " -> ok");
            } catch (ApiError e) {
                out.put("errcode", e.code);
                out.put("errmsg", e.getMessage());
                out.put("errsgt", e.type);
                log(ex.getRequestMethod() + " " + name + " " + shown(req.params) + " -> " + e.code + " " + e.getMessage());
            } catch (RuntimeException e) {
                out.put("errcode", -268435439);
                out.put("errmsg", "系统繁忙，请稍后重试");
                out.put("errsgt", 0);
                log(ex.getRequestMethod() + " " + name + " failed: " + e);
            }
        }
        String json = M.writeValueAsString(out).replace("{base}", req.base);
        send(ex, 200, "application/json;charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
    }

    /** Parameters as logged: the common device/signing fields and secrets left out. */
    static String shown(Map<String, String> params) {
        Map<String, String> m = new LinkedHashMap<>();
        for (Map.Entry<String, String> e : params.entrySet()) {
            String k = e.getKey();
            if (k.matches("tm|nc|di|mt|v|ost|channelId|sid|dn|sh|sw|ss|osv|si")) {
                continue;
            }
            m.put(k, k.toLowerCase().contains("password") ? "***" : e.getValue());
        }
        return m.toString();
    }

    static void log(String s) {
        System.out.println(s);
        System.out.flush();
    }

    static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            bos.write(buf, 0, n);
        }
        return bos.toByteArray();
    }

    static void parseForm(String s, Map<String, String> into, String charset) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            into.put(URLDecoder.decode(k, charset), URLDecoder.decode(v, charset));
        }
    }

    /**
     * The parts of a multipart/form-data body (RFC 7578): each part runs from the line after a
     * "--boundary" delimiter line to the CRLF before the next one, and ends with the "--boundary--"
     * line. A part's headers (names in any case) end at its first empty line. Its Content-Disposition
     * names the field; with a filename parameter it is a file, kept with its Content-Type and its
     * bytes as sent (a file part with no name and no bytes, as a form sends for no file chosen, is
     * skipped); else a text value, decoded in the part's charset (UTF-8 by default).
     */
    static void parseMultipart(byte[] body, String ctype, Map<String, String> into, Map<String, Upload> files) {
        String boundary = param(ctype, "boundary");
        if (boundary == null || boundary.isEmpty()) {
            return;
        }
        // With a CRLF before the body every delimiter, the first one too, is CRLF "--" boundary.
        byte[] data = new byte[body.length + 2];
        data[0] = '\r';
        data[1] = '\n';
        System.arraycopy(body, 0, data, 2, body.length);
        byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] crlf = "\r\n".getBytes(StandardCharsets.ISO_8859_1);
        for (int at = indexOf(data, delimiter, 0); at >= 0; ) {
            int after = at + delimiter.length;
            if (startsWith(data, after, "--".getBytes(StandardCharsets.ISO_8859_1))) {
                return; // the close delimiter
            }
            int lineEnd = indexOf(data, crlf, after); // the rest of the delimiter line is padding
            int end = lineEnd < 0 ? -1 : indexOf(data, delimiter, lineEnd + 2);
            if (end < 0) {
                return; // the body is cut short
            }
            // The headers end at the first empty line; the CRLF that ends the delimiter line counts as a line end.
            int headEnd = indexOf(data, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), lineEnd);
            if (headEnd >= 0 && headEnd + 4 <= end) {
                Map<String, String> headers = new HashMap<>();
                for (String h : new String(data, lineEnd, headEnd - lineEnd, StandardCharsets.UTF_8).split("\r\n")) {
                    int colon = h.indexOf(':');
                    if (colon > 0) {
                        headers.put(h.substring(0, colon).trim().toLowerCase(), h.substring(colon + 1).trim());
                    }
                }
                byte[] content = java.util.Arrays.copyOfRange(data, headEnd + 4, end);
                String disposition = headers.get("content-disposition");
                String name = disposition == null ? null : param(disposition, "name");
                String fileName = disposition == null ? null : param(disposition, "filename");
                String type = headers.get("content-type");
                if (name != null && fileName != null) {
                    if (!fileName.isEmpty() || content.length > 0) {
                        files.put(name, new Upload(fileName, type, content));
                    }
                } else if (name != null) {
                    String charset = type == null ? null : param(type, "charset");
                    into.put(name, new String(content, java.nio.charset.Charset.forName(charset != null ? charset : "UTF-8")));
                }
            }
            at = end;
        }
    }

    /** The value of a header's parameter (name=value or name="quoted value"; name in any case), or null. */
    static String param(String header, String name) {
        int i = header.indexOf(';');
        while (i >= 0 && i < header.length()) {
            int eq = header.indexOf('=', i);
            int next = header.indexOf(';', i + 1);
            if (eq < 0) {
                return null;
            } else if (next >= 0 && next < eq) {
                i = next; // a parameter without a value
                continue;
            }
            String key = header.substring(i + 1, eq).trim();
            StringBuilder value = new StringBuilder();
            int j = eq + 1;
            while (j < header.length() && header.charAt(j) == ' ') {
                j++;
            }
            if (j < header.length() && header.charAt(j) == '"') {
                for (j++; j < header.length() && header.charAt(j) != '"'; j++) {
                    if (header.charAt(j) == '\\' && j + 1 < header.length()) {
                        j++;
                    }
                    value.append(header.charAt(j));
                }
                j = header.indexOf(';', j);
            } else {
                int semi = header.indexOf(';', j);
                value.append(header, j, semi < 0 ? header.length() : semi);
                j = semi;
            }
            if (key.equalsIgnoreCase(name)) {
                return value.toString().trim();
            }
            i = j;
        }
        return null;
    }

    /** Whether bytes holds the pattern at position at. */
    static boolean startsWith(byte[] bytes, int at, byte[] pattern) {
        if (at < 0 || bytes.length - at < pattern.length) {
            return false;
        }
        for (int i = 0; i < pattern.length; i++) {
            if (bytes[at + i] != pattern[i]) {
                return false;
            }
        }
        return true;
    }

    /** The first position at or after from where bytes holds the pattern, or -1. */
    static int indexOf(byte[] bytes, byte[] pattern, int from) {
        for (int i = Math.max(0, from); i <= bytes.length - pattern.length; i++) {
            if (startsWith(bytes, i, pattern)) {
                return i;
            }
        }
        return -1;
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.err.println("usage: StubServer <port> [seed.json]");
            System.exit(2);
        }
        int port = Integer.parseInt(args[0]);
        File seed = new File(args.length > 1 ? args[1] : "seed.json");
        StubServer server = new StubServer(new Store(readSeed(seed)));
        String keystore = System.getProperty("stubserver.keystore");
        if (keystore != null) {
            HttpsServer https = httpsOn443(keystore);
            if (https != null) {
                server.listen(https);
                log("listening on https://127.0.0.1:443/ as api.service.example");
            }
            HttpServer web = on(80, null);
            if (web != null) {
                server.listen(web);
                log("listening on http://127.0.0.1:80/ as m.lendapp.example and mobilebeta.lendapp.example");
            }
        }
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.listen(http);
        log("listening on http://127.0.0.1:" + http.getAddress().getPort() + "/");
    }

    void listen(HttpServer http) {
        http.createContext("/", ex -> {
            try {
                serve(ex);
            } catch (Exception e) {
                log("error: " + e);
                ex.close();
            }
        });
        http.setExecutor(Executors.newFixedThreadPool(8));
        http.start();
    }

    /** HTTPS on 127.0.0.1:443 with the key store's certificate, or null while another process keeps the port. */
    static HttpsServer httpsOn443(String keystore) throws Exception {
        char[] pass = "stand-in".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        return (HttpsServer) on(443, ssl);
    }

    /**
     * HTTP (HTTPS with ssl) on 127.0.0.1:port, or null while another process keeps the port (a
     * server just stopped is given a few seconds to let it go).
     */
    static HttpServer on(int port, SSLContext ssl) throws Exception {
        for (int tries = 0; ; tries++) {
            try {
                if (ssl == null) {
                    return HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
                }
                HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
                https.setHttpsConfigurator(new HttpsConfigurator(ssl));
                return https;
            } catch (BindException e) {
                if (tries == 20) {
                    log("port " + port + " is taken: no " + (ssl == null ? "HTTP" : "HTTPS") + " listener (" + e.getMessage() + ")");
                    return null;
                }
                Thread.sleep(250);
            }
        }
    }

    /** A seed file that names a "base" seed (beside it) starts from that one, its own fields laid over it. */
    static JsonNode readSeed(File file) throws IOException {
        JsonNode seed = M.readTree(file);
        if (!seed.has("base")) {
            return seed;
        }
        ObjectNode base = (ObjectNode) readSeed(new File(file.getAbsoluteFile().getParentFile(), seed.path("base").asText()));
        overlay(base, seed);
        return base;
    }

    static void overlay(ObjectNode into, JsonNode over) {
        over.fields().forEachRemaining(e -> {
            if (into.get(e.getKey()) instanceof ObjectNode && e.getValue().isObject()) {
                overlay((ObjectNode) into.get(e.getKey()), e.getValue());
            } else {
                into.set(e.getKey(), e.getValue());
            }
        });
    }

    static final Random RANDOM = new Random();

    static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    static ArrayNode array(List<? extends JsonNode> items) {
        ArrayNode a = M.createArrayNode();
        a.addAll(new ArrayList<JsonNode>(items));
        return a;
    }
}
