/*
 * Callback that receives the target being cancelled along with a completion count.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface CancelCallback {
    public void invokeOnCancellation(@NotNull CancellableTarget target, int completionCount);
}
