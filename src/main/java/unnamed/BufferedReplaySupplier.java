package unnamed;

import java.util.concurrent.TimeUnit;

/**
 * Defers the replay call until get, passing the stored settings unchanged every time.
 */
public final class BufferedReplaySupplier implements ValueSupplier {

    public final ReplaySource source;
    public final int bufferSize;
    public final long timeout;
    public final TimeUnit unit;
    public final Clock2 scheduler;
    public final boolean eager;

    public BufferedReplaySupplier(int bufferSize, long timeout, ReplaySource source, Clock2 scheduler, TimeUnit unit, boolean eager) {
        this.source = source;
        this.bufferSize = bufferSize;
        this.timeout = timeout;
        this.unit = unit;
        this.scheduler = scheduler;
        this.eager = eager;
    }

    @Override
    public final Object get() {
        // Each call asks the source anew; nothing is cached here.
        return source.replay(bufferSize, timeout, unit, scheduler, eager);
    }
}
