/*
 * Base worker whose subclasses supply delayed scheduling, on which this class builds periodic and
 * immediate scheduling.
 */
package unnamed;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable;
import io.reactivex.rxjava3.internal.disposables.SequentialDisposable;

import java.util.concurrent.TimeUnit;

public abstract class PeriodicWorker implements Disposable {

	public abstract Disposable scheduleDelayed(Runnable runnable, long delay, TimeUnit unit);

	public final Disposable schedulePeriodically(Runnable runnable, long delayed, long period, TimeUnit unit) {
		SequentialDisposable first = new SequentialDisposable();
		final SequentialDisposable mark = new SequentialDisposable(0);
		mark.lazySet(first);

		final long periodInNanoseconds = unit.toNanos(period);
		final long firstNowNanoseconds = Clock2.now(TimeUnit.NANOSECONDS);
		// All times are in nanoseconds: a 2 s delay with the clock at 1000 ns gives a first start
		// of 2000001000 ns.
		final long firstStartInNanoseconds = firstNowNanoseconds + unit.toNanos(delayed);

		ScheduledTask sr = new ScheduledTask(this,firstStartInNanoseconds, runnable, firstNowNanoseconds, mark, periodInNanoseconds);
		Disposable d = scheduleDelayed(sr, delayed, unit);
		// If the subclass returns the empty disposable, that is returned as is and first is left
		// unset.
		if (d == EmptyDisposable.INSTANCE) {
			return d;
		}
		DisposableHelper.o00h0Os0000OoO(first, d);
		return mark;
	}

	public void scheduleNow(Runnable run) {
		// Runs with zero delay through the subclass's delayed path.
		scheduleDelayed(run, 0L, TimeUnit.NANOSECONDS);
	}

}
