/*
 * Turns a replay setup (buffer size, time window, scheduler and eager-truncate flag) into a
 * Supplier, so the replayed observable is built only when get is called. Every get builds a new
 * replay over the same source.
 */
package unnamed;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.functions.Supplier;

import java.util.concurrent.TimeUnit;

/**
 * Defers the replay call until get, passing the stored settings unchanged every time.
 */
public final class BufferedReplaySupplier implements Supplier<Object> {

    public final Observable source;
    public final int bufferSize;
    public final long timeout;
    public final TimeUnit unit;
    public final Scheduler scheduler;
    /**
     * Passed as replay's eagerTruncate: when true, an item dropped for the size or age bound is
     * released at once.
     */
    public final boolean eager;

    public BufferedReplaySupplier(int bufferSize, long timeout, Observable source, Scheduler scheduler, TimeUnit unit, boolean eager) {
        this.source = source;
        this.bufferSize = bufferSize;
        this.timeout = timeout;
        this.unit = unit;
        this.scheduler = scheduler;
        this.eager = eager;
    }

    /**
     * The constructor takes its arguments in a different order from replay; get puts them in
     * replay's order.
     */
    @Override
    public final Object get() {
        // Each call asks the source anew; nothing is cached here.
        return source.replay(bufferSize, timeout, unit, scheduler, eager);
    }
}
