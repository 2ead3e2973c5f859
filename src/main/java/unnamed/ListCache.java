/*
 * Shared map from string keys to lists; getList reads it under lock and returns null for an
 * unknown key.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;

public abstract class ListCache {

    public static final Object lock = new Object();

    public static List getList(String key) {
        synchronized (lock) {
            return (List) cache.get(key);
        }
    }

    public static final HashMap cache = new HashMap();
}
