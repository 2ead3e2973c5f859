/*
 * Holds an active flag, an ArraySet of keys and a raw map, all public fields.
 */
package unnamed;

import androidx.collection.ArraySet;

import java.util.HashMap;

public final class SubscriptionRegistry {

    public boolean active = false;
    public final ArraySet keys = new ArraySet<>();
    public final HashMap entries = new HashMap<>();
}
