package unnamed;

import java.util.Objects;

/**
 * All schedulers are resolved once during class initialization. A null supplier result or any
 * failure surfaces as an exception while this class loads.
 */
public abstract class RxSchedulers {
    public static final io.reactivex.rxjava3.internal.schedulers.d000O0000jc0o0 ioScheduler;
    public static final PooledScheduler computationScheduler;
    public static final InlineScheduler newThreadPlugin;

    static {
        try {
            // The single and new-thread holders are only checked for null; their values are not
            // kept.
            Objects.requireNonNull(SingleSchedulerHolder.scheduler, "Scheduler Supplier result can't be null");
        } catch (Throwable ex) {
            // wrapOrThrow throws an Error directly, returns a RuntimeException as is, and wraps a
            // checked exception in a RuntimeException.
            throw io.reactivex.rxjava3.internal.util.ExceptionHelper.wrapOrThrow(ex);
        }
        io.reactivex.rxjava3.internal.schedulers.d000O0000jc0o0 ioRes;
        try {
            ioRes = IoSchedulerHolder.scheduler;
            Objects.requireNonNull(ioRes, "Scheduler Supplier result can't be null");
        } catch (Throwable ex) {
            throw io.reactivex.rxjava3.internal.util.ExceptionHelper.wrapOrThrow(ex);
        }
        ioScheduler = ioRes;

        PooledScheduler cpuRes;
        try {
            cpuRes = SchedulerHolder.scheduler;
            Objects.requireNonNull(cpuRes, "Scheduler Supplier result can't be null");
        } catch (Throwable ex) {
            throw io.reactivex.rxjava3.internal.util.ExceptionHelper.wrapOrThrow(ex);
        }
        computationScheduler = cpuRes;

        // Unlike the other fields, this value is taken without a null check.
        newThreadPlugin = InlineScheduler.instance;

        try {
            Objects.requireNonNull(NewThreadSchedulerHolder.scheduler, "Scheduler Supplier result can't be null");
        } catch (Throwable ex) {
            throw io.reactivex.rxjava3.internal.util.ExceptionHelper.wrapOrThrow(ex);
        }
    }
}
