// Stand-in for the app's template server, which can't be had: a small JDK-only HTTP server over a local folder.
//
// Folder layout: <dir>/<category>/<name>_<photos>.mp4 with its thumbnail <dir>/<category>/<name>_<photos>.jpg
// beside it, for the categories lyrical, music, love, greeting, festival (answered in that order, by position);
// <photos> is the template's photo count (totalimages). A missing category folder is an empty category.
//
// POST /videotemplates (form fields app_name, short_by) answers
//   {"status":true,"message":"ok","data":[{"category":"lyrical","list":[{"thumb_url":"http://HOST/files/lyrical/x_3.jpg",
//    "video_url":"http://HOST/files/lyrical/x_3.mp4","zip_url":"","created":"yyyy-MM-dd HH:mm:ss","totalimages":3}]}, ...]}
// or {"status":false,"message":"<reason>","data":[]} (HTTP 200) when app_name is missing or there is no template.
// GET /files/<category>/<file> serves the file; anything else is 404.
// Run: java stubs/server/templateserver/TemplateServer.java <templates-dir> <port>
package templateserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TemplateServer {
    private static final String[] CATEGORIES = {"lyrical", "music", "love", "greeting", "festival"};
    private static final Pattern TEMPLATE = Pattern.compile("(.+)_(\\d+)\\.mp4");
    private final HttpServer server;
    private final File dir;
    private final int port;

    private TemplateServer(File dir, int port) throws IOException {
        this.dir = dir.getCanonicalFile();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        this.port = server.getAddress().getPort();
        server.createContext("/", this::handle);
    }

    public static TemplateServer start(File dir, int port) {
        try {
            TemplateServer s = new TemplateServer(dir, port);
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new RuntimeException("cannot start template server on port " + port, e);
        }
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        if (args.length != 2) {
            System.err.println("usage: java TemplateServer.java <templates-dir> <port>");
            System.exit(2);
        }
        TemplateServer s = start(new File(args[0]), Integer.parseInt(args[1]));
        System.out.println("Serving " + s.dir + " at http://localhost:" + s.port + "/");
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            if (path.equals("/videotemplates")) {
                if (!ex.getRequestMethod().equals("POST")) send(ex, 405, "text/plain", "method not allowed".getBytes());
                else send(ex, 200, "application/json; charset=utf-8", templates(ex).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/files/") && ex.getRequestMethod().equals("GET")) {
                File f = new File(dir, path.substring(7)).getCanonicalFile();
                if (!f.toPath().startsWith(dir.toPath()) || !f.isFile()) send(ex, 404, "text/plain", "not found".getBytes());
                else send(ex, 200, type(f.getName()), Files.readAllBytes(f.toPath()));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes());
            }
        }
    }

    private String templates(HttpExchange ex) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        if (form.getOrDefault("app_name", "").isEmpty()) return failure("app_name is required");
        String host = ex.getRequestHeaders().getFirst("Host");
        String authority = host == null || host.isEmpty() ? "localhost:" + port : host;
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        StringBuilder sb = new StringBuilder("{\"status\":true,\"message\":\"ok\",\"data\":[");
        int count = 0;
        for (int c = 0; c < CATEGORIES.length; c++) {
            sb.append(c == 0 ? "" : ",").append("{\"category\":").append(quote(CATEGORIES[c])).append(",\"list\":[");
            String[] names = new File(dir, CATEGORIES[c]).list();
            if (names == null) names = new String[0];
            Arrays.sort(names);
            for (String name : names) {
                Matcher m = TEMPLATE.matcher(name);
                File mp4 = new File(dir, CATEGORIES[c] + "/" + name);
                if (!m.matches() || !mp4.isFile()) continue;
                String url = "/files/" + CATEGORIES[c] + "/" + m.group(1) + "_" + m.group(2);
                count++;
                sb.append(sb.charAt(sb.length() - 1) == '[' ? "" : ",")
                        .append("{\"thumb_url\":").append(quote(url(authority, url + ".jpg")))
                        .append(",\"video_url\":").append(quote(url(authority, url + ".mp4")))
                        .append(",\"zip_url\":\"\",\"created\":").append(quote(fmt.format(new Date(mp4.lastModified()))))
                        .append(",\"totalimages\":").append(Integer.parseInt(m.group(2))).append('}');
            }
            sb.append("]}");
        }
        return count == 0 ? failure("no templates in " + dir) : sb.append("]}").toString();
    }

    private static String url(String authority, String path) {
        try {
            return new URI("http", authority, path, null, null).toASCIIString();
        } catch (URISyntaxException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static String failure(String reason) {
        return "{\"status\":false,\"message\":" + quote(reason) + ",\"data\":[]}";
    }

    private static String quote(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (char ch : s.toCharArray()) {
            if (ch == '"' || ch == '\\') sb.append('\\').append(ch);
            else if (ch < 0x20) sb.append(String.format("\\u%04x", (int) ch));
            else sb.append(ch);
        }
        return sb.append('"').toString();
    }

    private static String type(String name) {
        String n = name.toLowerCase();
        return n.endsWith(".mp4") ? "video/mp4" : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg"
                : n.endsWith(".png") ? "image/png" : "application/octet-stream";
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
