// Stand-in for the remote sites and APIs the app calls (feed, search, link pages, media files):
// a small HTTP server on this machine. Point ApiConfig at it with the system property
// "app.api.base" (see baseUrl()). Serves what was put into it: pages/JSON by path, media bytes
// with Range (206 Partial Content) so downloads can resume, or slowly so one can be paused.
package localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LocalSiteServer implements AutoCloseable {
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d*)");

    private static final class Entry {
        final byte[] body;
        final String contentType;

        Entry(byte[] body, String contentType) {
            this.body = body;
            this.contentType = contentType;
        }
    }

    private final Map<String, Entry> routes = new ConcurrentHashMap<>();
    private final Map<String, AtomicInteger> hits = new ConcurrentHashMap<>();
    private final Map<String, String> lastRange = new ConcurrentHashMap<>();
    private final Map<String, String> lastQuery = new ConcurrentHashMap<>();
    private final Map<String, Integer> stalls = new ConcurrentHashMap<>();
    private final CountDownLatch closed = new CountDownLatch(1);
    private final HttpServer server;

    /** Starts on 127.0.0.1 at a free port. */
    public LocalSiteServer() throws IOException {
        this(0);
    }

    /** Starts on 127.0.0.1 at the given port (0: a free one). */
    public LocalSiteServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    /** "http://127.0.0.1:port/" */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public String url(String path) {
        return baseUrl() + (path.startsWith("/") ? path.substring(1) : path);
    }

    /** Serves body at path (query string ignored). */
    public LocalSiteServer put(String path, byte[] body, String contentType) {
        routes.put(path, new Entry(body, contentType));
        return this;
    }

    public LocalSiteServer putText(String path, String text, String contentType) {
        return put(path, text.getBytes(StandardCharsets.UTF_8), contentType);
    }

    /** The next GET of path sends its first bytes at once and the rest slowly, 1 KB per 50 ms (a download to pause midway). */
    public LocalSiteServer slowAfter(String path, int bytes) {
        stalls.put(path, bytes);
        return this;
    }

    public int hits(String path) {
        AtomicInteger n = hits.get(path);
        return n == null ? 0 : n.get();
    }

    /** The Range header of the last request to path, or null. */
    public String lastRange(String path) {
        return lastRange.get(path);
    }

    /** The decoded query string of the last request to path, or null. */
    public String lastQuery(String path) {
        return lastQuery.get(path);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String query = ex.getRequestURI().getQuery();
        if (query != null) lastQuery.put(path, query);
        hits.computeIfAbsent(path, k -> new AtomicInteger()).incrementAndGet();
        Entry e = routes.get(path);
        try (OutputStream out = ex.getResponseBody()) {
            if (e == null) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            ex.getResponseHeaders().set("Content-Type", e.contentType);
            ex.getResponseHeaders().set("Accept-Ranges", "bytes");
            String range = ex.getRequestHeaders().getFirst("Range");
            int from = 0;
            int to = e.body.length - 1;
            int code = 200;
            if (range != null) {
                lastRange.put(path, range);
                // Only one first-last or first- range matches; a suffix range such as bytes=-500,
                // or several ranges, get the whole body with 200, where a server honouring them
                // would send the last 500 bytes or each range.
                Matcher m = RANGE.matcher(range.trim());
                if (m.matches()) {
                    from = Integer.parseInt(m.group(1));
                    if (!m.group(2).isEmpty()) to = Math.min(to, Integer.parseInt(m.group(2)));
                    if (from > to) {
                        ex.getResponseHeaders().set("Content-Range", "bytes */" + e.body.length);
                        ex.sendResponseHeaders(416, -1);
                        return;
                    }
                    code = 206;
                    ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + e.body.length);
                }
            }
            int len = to - from + 1;
            boolean head = "HEAD".equals(ex.getRequestMethod());
            if (head) {
                ex.getResponseHeaders().set("Content-Length", String.valueOf(len));
                ex.sendResponseHeaders(code, -1);
                return;
            }
            // An empty body gives len 0, which HttpServer sends as a chunked reply without a
            // Content-Length header.
            ex.sendResponseHeaders(code, len);
            Integer stall = stalls.remove(path);
            if (stall != null) {
                int at = Math.min(stall, len);
                out.write(e.body, from, at);
                out.flush();
                try {
                    // close() ends this loop early, so the reply stops short of the length already
                    // declared and the client sees a cut-off body, which a real site would finish.
                    while (at < len && !closed.await(50, TimeUnit.MILLISECONDS)) {
                        int n = Math.min(1024, len - at);
                        out.write(e.body, from + at, n);
                        out.flush();
                        at += n;
                    }
                } catch (InterruptedException ignored) {
                }
                return;
            }
            out.write(e.body, from, len);
        }
    }

    @Override
    public void close() {
        closed.countDown();
        server.stop(0);
    }
}
