/*
 * Wraps a single raw-typed ConcurrentHashMap exposed as a public field.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class KeyedRegistry {
    public final ConcurrentHashMap entries = new ConcurrentHashMap<>();
}
