/*
 * Holds two mutable strings and defines equality, hashing and text output in terms of an androidx
 * Pair with matching elements.
 */
package unnamed;

import androidx.core.util.Pair;

public final class StringPair {
    public String second;
    public String first;

    // Compares against an androidx Pair holding the same two values.
    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof Pair)) {
            return false;
        }
        Pair pair = (Pair) o;
        Object obj = pair.first;
        String str = this.first;
        // A null-safe match: the values agree if both are null, are the same reference, or
        // equals() returns true.
        if (obj != str && (obj == null || !obj.equals(str))) {
            return false;
        }
        Object obj2 = pair.second;
        String str2 = this.second;
        return obj2 == str2 || (obj2 != null && obj2.equals(str2));
    }

    @Override
    public final int hashCode() {
        String str = this.first;
        int i = 0;
        int hashCode = str == null ? 0 : str.hashCode();
        String str2 = this.second;
        if (str2 != null) {
            i = str2.hashCode();
        }
        // Null fields hash as 0 and the two hashes are XORed, so swapped values hash alike and two
        // equal values give 0; for example, first "a" and second "a" yields 0.
        return hashCode ^ i;
    }

    @Override
    public final String toString() {
        // Prints first and then second; for example, "a" and "b" give Pair{a b}, and a null field
        // prints as null.
        return "Pair{" + first + " " + second + "}";
    }
}
