/*
 * Replacement for the SDK's server, which BasicAPI reports to; see README.md. Start it with
 *   java stubs/server/ReportServer.java PORT
 * It listens on 127.0.0.1 only and takes the three reports. One that lacks a required string field
 * is refused with a non-zero code and a message (an empty ad id is kept: a failed load has one);
 * each accepted report is kept and printed as one JSON line, and each apply report gets a new
 * server_eid in data.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ReportServer {
    public static final String APPLY = "/ad/apply_result";
    public static final String FINISH = "/ad/finish_video";
    public static final String DEVICE = "/user/device_info";
    private static final String[] AD_FIELDS = {"loc", "platform", "ad_id", "ad_type"};
    private static final String[] DEVICE_FIELDS = {"gaid"};

    /**
     * One accepted report: the path it came to, its fields, and the server_eid given to it (apply
     * reports only).
     */
    public static final class Report {
        public final String path;
        public final Map<String, Object> fields;
        public final String serverEid;

        Report(String path, Map<String, Object> fields, String serverEid) {
            this.path = path;
            this.fields = fields;
            this.serverEid = serverEid;
        }
    }

    private final HttpServer http;
    private final List<Report> reports = new ArrayList<>();

    private ReportServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext(APPLY, exchange -> handle(exchange, AD_FIELDS));
        http.createContext(FINISH, exchange -> handle(exchange, AD_FIELDS));
        http.createContext(DEVICE, exchange -> handle(exchange, DEVICE_FIELDS));
        http.start();
    }

    /**
     * Starts a server on 127.0.0.1; port 0 takes a free one.
     */
    public static ReportServer start(int port) throws IOException {
        return new ReportServer(port);
    }

    public static void main(String[] args) throws IOException {
        ReportServer server = start(Integer.parseInt(args[0]));
        System.err.println("ReportServer listening on http://127.0.0.1:" + server.port());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public synchronized List<Report> reports() {
        return new ArrayList<>(reports);
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange, String[] required) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String answer;
        Map<String, Object> fields = null;
        try {
            Object parsed = new Json(body).parse();
            if (parsed instanceof Map) {
                @SuppressWarnings("unchecked")
                Map<String, Object> map = (Map<String, Object>) parsed;
                fields = map;
            }
        } catch (IllegalArgumentException ignored) {
        }
        if (!path.equals(exchange.getHttpContext().getPath()) || !"POST".equals(exchange.getRequestMethod())) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        String missing = null;
        if (fields != null) {
            for (String name : required) {
                if (!(fields.get(name) instanceof String)) {
                    missing = name;
                    break;
                }
            }
        }
        if (fields == null) {
            answer = "{\"code\":400,\"msg\":\"body is not a JSON object\"}";
        } else if (missing != null) {
            answer = "{\"code\":400,\"msg\":\"missing field: " + missing + "\"}";
        } else {
            String serverEid = APPLY.equals(path) ? UUID.randomUUID().toString() : null;
            synchronized (this) {
                reports.add(new Report(path, fields, serverEid));
            }
            System.out.println("{\"path\":\"" + path + "\",\"server_eid\":"
                    + (serverEid == null ? "null" : "\"" + serverEid + "\"") + ",\"report\":" + body.trim() + "}");
            answer = serverEid == null ? "{\"code\":0,\"msg\":\"ok\"}"
                    : "{\"code\":0,\"msg\":\"ok\",\"data\":{\"server_eid\":\"" + serverEid + "\"}}";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * A small JSON reader: objects become maps, arrays lists, numbers doubles.
     */
    private static final class Json {
        private final String text;
        private int at;

        Json(String text) {
            this.text = text;
        }

        Object parse() {
            Object value = value();
            space();
            if (at != text.length()) {
                throw new IllegalArgumentException("trailing text at " + at);
            }
            return value;
        }

        private Object value() {
            space();
            if (at >= text.length()) {
                throw new IllegalArgumentException("unexpected end");
            }
            char c = text.charAt(at);
            if (c == '{') {
                Map<String, Object> map = new LinkedHashMap<>();
                at++;
                if (next('}')) {
                    return map;
                }
                do {
                    space();
                    String key = string();
                    expect(':');
                    map.put(key, value());
                } while (next(','));
                expect('}');
                return map;
            }
            if (c == '[') {
                List<Object> list = new ArrayList<>();
                at++;
                if (next(']')) {
                    return list;
                }
                do {
                    list.add(value());
                } while (next(','));
                expect(']');
                return list;
            }
            if (c == '"') {
                return string();
            }
            for (String word : new String[]{"true", "false", "null"}) {
                if (text.startsWith(word, at)) {
                    at += word.length();
                    return word.equals("null") ? null : Boolean.valueOf(word);
                }
            }
            int start = at;
            while (at < text.length() && "+-0123456789.eE".indexOf(text.charAt(at)) >= 0) {
                at++;
            }
            try {
                return Double.valueOf(text.substring(start, at));
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("bad value at " + start);
            }
        }

        private String string() {
            if (at >= text.length() || text.charAt(at) != '"') {
                throw new IllegalArgumentException("string expected at " + at);
            }
            StringBuilder out = new StringBuilder();
            at++;
            while (at < text.length()) {
                char c = text.charAt(at++);
                if (c == '"') {
                    return out.toString();
                }
                if (c != '\\') {
                    out.append(c);
                    continue;
                }
                if (at >= text.length()) {
                    break;
                }
                char e = text.charAt(at++);
                switch (e) {
                    case 'n': out.append('\n'); break;
                    case 't': out.append('\t'); break;
                    case 'r': out.append('\r'); break;
                    case 'b': out.append('\b'); break;
                    case 'f': out.append('\f'); break;
                    case 'u':
                        if (at + 4 > text.length()) {
                            throw new IllegalArgumentException("bad escape");
                        }
                        out.append((char) Integer.parseInt(text.substring(at, at + 4), 16));
                        at += 4;
                        break;
                    default: out.append(e);
                }
            }
            throw new IllegalArgumentException("unterminated string");
        }

        private boolean next(char c) {
            space();
            if (at < text.length() && text.charAt(at) == c) {
                at++;
                return true;
            }
            return false;
        }

        private void expect(char c) {
            if (!next(c)) {
                throw new IllegalArgumentException("'" + c + "' expected at " + at);
            }
        }

        private void space() {
            while (at < text.length() && Character.isWhitespace(text.charAt(at))) {
                at++;
            }
        }
    }
}
