package stub.content;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * STAND-IN for the app's content server, which can't be had here. It serves the JSON documents of
 * a folder on localhost: GET /KIND/ID answers the file KIND/ID.json of the folder (for example
 * pages/home.json or articles/welcome.json), anything else 404.
 */
public final class ContentServer implements AutoCloseable {

    /** The content of stubs/, relative to the project. */
    public static final File DEFAULT_FOLDER = new File("stubs/content");

    private static final Pattern PATH = Pattern.compile("/([A-Za-z0-9_-]+)/([A-Za-z0-9_-]+)");

    private final HttpServer server;

    public ContentServer(File folder, int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            Matcher path = PATH.matcher(exchange.getRequestURI().getPath());
            File file = path.matches() ? new File(folder, path.group(1) + "/" + path.group(2) + ".json") : null;
            boolean found = file != null && file.isFile() && "GET".equals(exchange.getRequestMethod());
            byte[] body = found ? Files.readAllBytes(file.toPath())
                    : "{\"error\":\"not found\"}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(found ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
