/*
 * Caches gson's detected major Java version in a static field, set once when the class is
 * initialised.
 */
package unnamed;

/**
 * The running Java's major version (8, 11, 17, ...), read once as gson reads it.
 */
public final class JavaVersion {
    public static final int majorVersion = com.google.gson.internal.JavaVersion.getMajorJavaVersion();
}
