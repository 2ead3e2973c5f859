package unnamed;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * All schedulers are resolved once during class initialization, from RxJava's shared schedulers.
 */
public abstract class RxSchedulers {
    public static final Scheduler ioScheduler = Schedulers.io();
    public static final Scheduler computationScheduler = Schedulers.computation();
    public static final Scheduler newThreadPlugin = Schedulers.newThread();
}
