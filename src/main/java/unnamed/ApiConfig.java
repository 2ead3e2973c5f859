package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * Base addresses of the online feed, search and link-info services. The base URL comes from the
 * system property "app.api.base" (tests point it at a server on 127.0.0.1), else the default.
 */
public interface ApiConfig {
    String BASE_PROPERTY = "app.api.base";
    String DEFAULT_BASE = "http://localhost:8080/";

    static String baseUrl() {
        String base = System.getProperty(BASE_PROPERTY);
        if (base == null || base.isEmpty()) return DEFAULT_BASE;
        return base.endsWith("/") ? base : base + "/";
    }

    String BASE_URL = baseUrl();

    /** Feed hosts; each is a base URL without the trailing slash. */
    List<String> hosts = Collections.singletonList(BASE_URL.substring(0, BASE_URL.length() - 1));

    String[] PEERTUBE_HOST_ARRAY = hosts.toArray(new String[0]);

    String videoPath = "/videos/watch";
}
