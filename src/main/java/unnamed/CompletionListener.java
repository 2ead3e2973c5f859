/*
 * Callback with a single no-argument method, run when something completes.
 */
package unnamed;

public interface CompletionListener {
    void onComplete();
}
