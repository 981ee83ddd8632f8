// Stand-in for the report upload server: a small HTTP server on 127.0.0.1 that stores each PUT
// body under its path in a folder. Start it alone with
//   java -cp target/classes uploadserver.UploadServer PORT FOLDER
package uploadserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

public final class UploadServer {
    public static HttpServer start(int port, Path folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            Path target = folder.resolve(exchange.getRequestURI().getPath().substring(1));
            int status = 405;
            if ("PUT".equals(exchange.getRequestMethod())) {
                Files.createDirectories(target.getParent());
                try (InputStream body = exchange.getRequestBody()) {
                    Files.copy(body, target, StandardCopyOption.REPLACE_EXISTING);
                }
                status = 201;
            }
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        Path folder = Paths.get(args.length > 1 ? args[1] : "uploads").toAbsolutePath();
        start(Integer.parseInt(args.length > 0 ? args[0] : "18089"), folder);
        System.out.println("Upload server on 127.0.0.1, storing in " + folder);
    }
}
