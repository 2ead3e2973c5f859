/*
 * Holds the executor, scheduler, cache store, clock and background executor for a TaskRunner. The
 * code only stores them in final fields at construction.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public final class TaskDispatcher implements TaskRunner {

    /**
     * The logger is named after LogTarget, not this class, so its output is filed under that name.
     */
    public static final Logger logger = Logger.getLogger(LogTarget.class.getName());

    public final Scheduler2 scheduler;

    public final CacheStore cacheStore;

    public final BackgroundExecutor backgroundExecutor;

    public final Clock2 clock;

    public final Executor executor;

    public TaskDispatcher(Executor executor, Scheduler2 scheduler2, CacheStore cacheStore, Clock2 clock2, BackgroundExecutor backgroundExecutor) {
        this.executor = executor;
        this.scheduler = scheduler2;
        this.cacheStore = cacheStore;
        this.clock = clock2;
        this.backgroundExecutor = backgroundExecutor;
    }
}
