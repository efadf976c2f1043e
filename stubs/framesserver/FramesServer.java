// Stands in for the frames web API (GET _ah/api/frame_flower/v1/get_frame_flower_by_index and the frame images it links to).
package framesserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * Lists the PNGs of a folder, one frame per file in name order (ids from 1), and serves each one at
 * images/<file name>. Start: java stubs/framesserver/FramesServer.java [port] [folder]
 */
public class FramesServer {
    private final File folder;
    private HttpServer server;

    public FramesServer(File folder) {
        this.folder = folder;
    }

    /** Listens on 127.0.0.1; port 0 takes a free one. Returns the port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/_ah/api/frame_flower/v1/get_frame_flower_by_index", this::list);
        server.createContext("/images/", this::image);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private String[] names() {
        String[] names = folder.list((dir, name) -> name.endsWith(".png"));
        Arrays.sort(names);
        return names;
    }

    private void list(HttpExchange exchange) throws IOException {
        int limit = 40;
        int offset = 0;
        String query = exchange.getRequestURI().getQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv[0].equals("limit")) limit = Integer.parseInt(kv[1]);
                if (kv[0].equals("offset")) offset = Integer.parseInt(kv[1]);
            }
        }
        String[] names = names();
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/images/";
        StringBuilder json = new StringBuilder("{\"frames\":[");
        for (int i = offset; i < Math.min(offset + limit, names.length); i++) {
            if (i > offset) json.append(',');
            json.append("{\"id\":").append(i + 1).append(",\"url\":\"").append(base).append(names[i]).append("\"}");
        }
        json.append("]}");
        send(exchange, 200, "application/json", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void image(HttpExchange exchange) throws IOException {
        File file = new File(folder, exchange.getRequestURI().getPath().substring("/images/".length()));
        if (!file.isFile()) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, "image/png", Files.readAllBytes(file.toPath()));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File folder = new File(args.length > 1 ? args[1] : "stubs/framesserver/frames");
        new FramesServer(folder).start(port);
        System.out.println("frames server on http://127.0.0.1:" + port + "/ serving " + folder);
    }
}
