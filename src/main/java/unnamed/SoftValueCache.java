/*
 * Static map from long ids to soft references; remove locks on INSTANCE and drops an entry.
 */
package unnamed;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;
import java.util.HashMap;

public final class SoftValueCache {

    public static final HashMap cache = new HashMap();

    public static void remove(long itemId) {
        synchronized (INSTANCE) {
            Reference item = (SoftReference) cache.remove(Long.valueOf(itemId));

            // An unknown id gives null, so only a present reference is cleared.
            if (item != null) {
                item.clear();
            }
        }
    }

    public static final SoftValueCache INSTANCE = new SoftValueCache();
}
