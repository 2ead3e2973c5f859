/*
 * Both helpers dereference obj, so a null argument throws NullPointerException. The hex value is
 * an identity hash, not a memory address.
 */
package unnamed;

/**
 * Parts of an object's debug name: its simple class name and its identity hash in hex.
 */
public final class DebugStrings {
    public static String getClassSimpleName(Object obj) {
        return obj.getClass().getSimpleName();
    }

    public static String getHexAddress(Object obj) {
        return Integer.toHexString(System.identityHashCode(obj));
    }
}
