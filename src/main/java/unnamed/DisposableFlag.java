package unnamed;

/**
 * Disposable whose state is a volatile flag, set by both {@code cancel()} and {@code dispose()}.
 */
public final class DisposableFlag extends CancellableBase {
    /**
     * Volatile, so a flag set on one thread is seen by isDisposed on another.
     */
    public volatile boolean disposed;

    @Override
    public final void cancel() {
        disposed = true;
    }

    @Override
    public final void dispose() {
        disposed = true;
    }

    @Override
    public final boolean isDisposed() {
        return disposed;
    }

    public DisposableFlag(int i) {
        super(i);
    }
}
