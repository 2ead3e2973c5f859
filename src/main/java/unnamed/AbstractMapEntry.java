/*
 * Gives map entries equality, hashing and text built only from getKey and getValue, so a subclass
 * that supplies those two compares equal to any Map.Entry whose key and value match by
 * MediaUtils.areEqual.
 */
package unnamed;

import java.util.Map;

public abstract class AbstractMapEntry implements Map.Entry {
    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) obj;
        if (MediaUtils.areEqual(getKey(), entry.getKey())
                && MediaUtils.areEqual(getValue(), entry.getValue())) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Object key = getKey();
        Object value = getValue();
        // A null key or value counts as 0; key hash 6 and value hash 3 give 6 XOR 3 = 5.
        return (value != null ? value.hashCode() : 0) ^ (key == null ? 0 : key.hashCode());
    }

    @Override
    public final String toString() {
        return getKey() + "=" + getValue();
    }
}
