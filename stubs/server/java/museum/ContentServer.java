/*
 * Stand-in for the museum's content server, which cannot be had here. A plain JDK HTTP server
 * that also takes the absolute-URI requests an HTTP proxy gets, so the app reaches it through
 * http.proxyHost/http.proxyPort without a change to its URLs.
 *   GET /api/?action=A&ts=N  ->  {"data":[...]} with the records of data/A.jsonl (one JSON record
 *                                a line) whose "update_time" is greater than N; no file gives 500.
 *   GET /media/NAME          ->  the file data/media/NAME.
 * Run: java stubs/server/java/museum/ContentServer.java [port] [data folder]
 */
package museum;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ContentServer {
    private static final Pattern UPDATE_TIME = Pattern.compile("\"update_time\"\\s*:\\s*(\\d+)");

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        File data = new File(args.length > 1 ? args[1] : "stubs/server/data");
        start(port, data);
        System.out.println("Content server on 127.0.0.1:" + port + " serving " + data);
    }

    /** Starts the server on the loopback address; port 0 takes a free port. */
    public static HttpServer start(int port, final File data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange, data);
            } finally {
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    private static void handle(HttpExchange exchange, File data) throws IOException {
        URI uri = exchange.getRequestURI();
        String path = uri.getPath();
        if (path.startsWith("/api/")) {
            String action = parameter(uri, "action");
            String ts = parameter(uri, "ts");
            File file = new File(data, action + ".jsonl");
            if (action == null || !action.matches("\\w+") || !file.isFile()) {
                send(exchange, 500, "text/plain", "no such action".getBytes(StandardCharsets.UTF_8));
                return;
            }
            StringBuilder body = new StringBuilder("{\"data\":[");
            String separator = "";
            for (String record : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                Matcher time = UPDATE_TIME.matcher(record);
                if (!record.trim().isEmpty() && time.find() && Long.parseLong(time.group(1)) > (ts == null ? 0 : Long.parseLong(ts))) {
                    body.append(separator).append(record);
                    separator = ",";
                }
            }
            body.append("]}");
            send(exchange, 200, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("/media/") && path.indexOf('/', 7) < 0 && !path.contains("..")) {
            File file = new File(new File(data, "media"), path.substring(7));
            if (file.isFile()) {
                send(exchange, 200, Files.probeContentType(file.toPath()), Files.readAllBytes(file.toPath()));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } else {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String parameter(URI uri, String name) {
        if (uri.getRawQuery() != null) {
            for (String pair : uri.getRawQuery().split("&")) {
                if (pair.startsWith(name + "=")) {
                    return pair.substring(name.length() + 1);
                }
            }
        }
        return null;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
