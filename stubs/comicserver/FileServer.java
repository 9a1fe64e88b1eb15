/*
 * Part of the comic server replacement (see ComicServer): serves the catalogue's pictures
 * (/pics/<id>/.../<file>, from pics/), its other files by their path under its folder (a video's
 * HLS playlists, segments and key; "{base}" in a playlist reads as this server's URL, for the
 * absolute key URI a video server writes) and placeholder pages (/page/<name>), and takes shared
 * screenshots (POST /upload, kept in memory under a new share id, answered as JSON) over loopback,
 * at the host and port of the settings "comic.server.host" (default 127.0.0.1) and
 * "comic.server.port" (default 18765). It starts with the first URL handed out.
 */
package comicserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

final class FileServer {
    private static HttpServer server;
    private static final java.util.Map<String, byte[]> uploads = new java.util.concurrent.ConcurrentHashMap<>();

    private FileServer() {
    }

    static String host() {
        return System.getProperty("comic.server.host", "127.0.0.1");
    }

    static int port() {
        return Integer.parseInt(System.getProperty("comic.server.port", "18765"));
    }

    static synchronized String baseUrl() {
        if (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress(host(), port()), 0);
                server.createContext("/", FileServer::serve);
                // started from a daemon thread, so that its own thread is one and ends with the process
                Thread starter = new Thread(server::start);
                starter.setDaemon(true);
                starter.start();
                starter.join();
            } catch (IOException | InterruptedException e) {
                // The port is taken, e.g. by the file server of another class loader in this
                // process, which serves the same files.
                System.err.println("comic file server: " + e);
            }
        }
        return "http://" + host() + ":" + port();
    }

    private static void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        byte[] body = null;
        String type = "image/png";
        if (path.startsWith("/pics/")) {
            File file = ComicServer.catalogue().file(name);
            if (!name.isEmpty() && file.isFile()) {
                body = Files.readAllBytes(file.toPath());
            }
        } else if (path.equals("/upload") && "POST".equals(exchange.getRequestMethod())) {
            String id = "share" + (uploads.size() + 1);
            uploads.put(id, exchange.getRequestBody().readAllBytes());
            type = "application/json";
            body = ("{\"ret\":0,\"id\":\"" + id + "\"}").getBytes(StandardCharsets.UTF_8);
        } else if (path.startsWith("/page/")) {
            type = "text/html; charset=utf-8";
            name = name.replaceAll("[^\\w.-]", "_");
            body = ("<html><head><title>" + name + "</title></head><body><p>" + name + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
        } else if (!path.contains("..") && new File(ComicServer.catalogue().dir, path).isFile()) {
            type = "application/octet-stream";
            body = Files.readAllBytes(new File(ComicServer.catalogue().dir, path).toPath());
            if (name.endsWith(".m3u8")) {
                body = new String(body, StandardCharsets.UTF_8).replace("{base}", baseUrl()).getBytes(StandardCharsets.UTF_8);
            }
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }
}
