/*
 * There is one abstract method, so Java and Kotlin callers may pass a lambda.
 */
package unnamed;

/**
 * Told when the app comes to or leaves the foreground.
 */
public interface ForegroundListener {
    void onForegroundChanged(boolean inForeground);
}
