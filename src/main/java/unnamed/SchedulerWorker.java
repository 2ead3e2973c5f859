/*
 * An RxJava NewThreadWorker built from the given thread factory, carrying a lastRunTime that
 * starts at zero.
 */
package unnamed;

import io.reactivex.rxjava3.internal.schedulers.NewThreadWorker;
import io.reactivex.rxjava3.internal.schedulers.RxThreadFactory;

public final class SchedulerWorker extends NewThreadWorker {
    public long lastRunTime = 0;
    public SchedulerWorker(RxThreadFactory rxThreadFactory) {
        super(rxThreadFactory);
    }
}
