/*
 * Keeps up to 20 Lottie compositions by string key in one process-wide androidx LruCache,
 * answering null for a null key instead of passing it to the cache.
 */
package unnamed;

import androidx.collection.LruCache;

import com.airbnb.lottie.LottieComposition;

public final class SharedLruCache {
    public static final SharedLruCache instance = new SharedLruCache();
    public final LruCache cache = new LruCache<String, LottieComposition>(20);

    public final LottieComposition getCached(final String key) {
        if (key == null) {
            return null;
        }

        return (LottieComposition) this.cache.get(key);
    }
}
