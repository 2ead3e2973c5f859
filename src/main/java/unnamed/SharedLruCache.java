package unnamed;

import androidx.collection.LruCache;

public final class SharedLruCache {
    public static final SharedLruCache instance = new SharedLruCache();
    public final LruCache cache = new LruCache<String, Invalidator>(20);

    public final Invalidator getCached(final String key) {
        // LruCache rejects null keys, so null returns null here. Capacity is 20 entries.
        if (key == null) {
            return null;
        }

        return (Invalidator) this.cache.get(key);
    }
}
