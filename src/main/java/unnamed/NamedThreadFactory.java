/*
 * Thread factory that wraps each task in a TaskRunnable carrying this factory, lets the platform
 * default factory create the thread, and names it with the prefix and a running count.
 */
package unnamed;

import android.os.StrictMode;

import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory implements ThreadFactory {
	public static final ThreadFactory DEFAULT_FACTORY = Executors.defaultThreadFactory();
	public final AtomicLong threadCount = new AtomicLong();
	public final String namePrefix;
	public final int priority;
	public final StrictMode.ThreadPolicy threadPolicy;

	public NamedThreadFactory(String prefix, int priority, StrictMode.ThreadPolicy threadPolicy) {
		this.namePrefix = prefix;
		this.priority = priority;
		this.threadPolicy = threadPolicy;
	}

	@Override
	public final Thread newThread(Runnable target) {
		TaskRunnable taskRunnable =
				new TaskRunnable(
						16,
						this,
						target);
		Thread thread = DEFAULT_FACTORY.newThread(taskRunnable);
		Locale locale = Locale.ROOT;
		// getAndIncrement starts at 0, so prefix "io" gives "io Thread #0" and then "io Thread
		// #1", and the atomic counter keeps names distinct across threads.
		thread.setName(namePrefix + " Thread #" + threadCount.getAndIncrement());
		return thread;
	}
}
