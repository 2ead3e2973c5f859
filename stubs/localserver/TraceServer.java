// Stand-in for the country look-up servers that UrlConfig names: a small HTTP server for this machine
// (tests start it on 127.0.0.1). /trace/a and /trace/b answer "key=value" lines with a "loc" line,
// /location answers {"country": ...}; each path answers the country code it was given.
package localserver;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public final class TraceServer implements AutoCloseable {
    private final HttpServer server;

    /** Starts on host:port (port 0 picks a free one) answering the given countries. */
    public TraceServer(String host, int port, String traceCountryA, String traceCountryB, String locationCountry) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName(host), port), 0);
        context("/trace/a", "text/plain", "fl=1f1\nh=localhost\nip=" + host + "\nloc=" + traceCountryA + "\ntls=TLSv1.3\n");
        context("/trace/b", "text/plain", "fl=1f2\nh=localhost\nip=" + host + "\nloc=" + traceCountryB + "\ntls=TLSv1.3\n");
        context("/location", "application/json", "{\"ip\":\"" + host + "\",\"country\":\"" + locationCountry + "\"}");
        server.start();
    }

    private void context(String path, String type, String body) {
        server.createContext(path, exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
    }

    /** The base URL to give UrlConfig (system property trace.base.url). */
    public String baseUrl() {
        InetSocketAddress a = server.getAddress();
        return "http://" + a.getAddress().getHostAddress() + ":" + a.getPort();
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
