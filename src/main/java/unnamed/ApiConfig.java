/*
 * Resolves the service base URL from a system property, falls back to the default, and always
 * returns it ending in a slash. BASE_URL and PEERTUBE_HOST_ARRAY take that value once, when the
 * interface is first initialized, while hosts calls baseUrl again on every get.
 */
package unnamed;

import java.util.AbstractList;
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
        // A base without a trailing slash gets one, so appending videoPath gives base +
        // "/videos/watch".
        return base.endsWith("/") ? base : base + "/";
    }

    String BASE_URL = baseUrl();

    /** Feed hosts; each is a base URL with its trailing slash (callers join paths without a leading one), read from the setting at each use. */
    List<String> hosts = new AbstractList<String>() {
        @Override
        public String get(int index) {
            // Exactly one host exists, at index 0; any other index throws.
            if (index != 0) throw new IndexOutOfBoundsException("host " + index);
            return baseUrl();
        }

        @Override
        public int size() {
            return 1;
        }
    };

    /**
     * toArray copies the value at initialization, so later property changes never reach this
     * array.
     */
    String[] PEERTUBE_HOST_ARRAY = hosts.toArray(new String[0]);

    String videoPath = "videos/watch";
}
