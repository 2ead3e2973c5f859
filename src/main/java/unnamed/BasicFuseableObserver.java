package unnamed;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;

/**
 * Abstract base class for downstream {@link Observer}s that
 * operate in fuseable mode by inspecting events from an {@link DownloadSubscription} source.
 */
public abstract class BasicFuseableObserver implements Observer<Object>, DownloadSubscription {

	/** The downstream observer. */
	public final Observer<Object> downstream;

	/**
	 * Indicates that the observer is done with the sequence (successfully or with an error);
	 * no more events are possible.
	 */
	public boolean done;

	/** The upstream disposable. */
	public Disposable upstream;

	/**
	 * If an {@link DownloadSubscription} source is present, this field holds it; null otherwise.
	 */
	public DownloadSubscription queue;

	/**
	 * If non-zero, contains the required fusion mode between the upstream and this
	 * that can be assumed.
	 */
	public int fusionMode;

	public BasicFuseableObserver(Observer<Object> actual) {
		this.downstream = actual;
	}

	// -------------------------------------------------------------
	// Default Observer/DownloadSubscription methods
	// -------------------------------------------------------------

	@Override
	public final void onSubscribe(Disposable d) {
		// A second onSubscribe is refused by validate, which also disposes the extra disposable;
		// only the first upstream is kept.
		if (DisposableHelper.validate(this.upstream, d)) {
			this.upstream = d;
			// The queue is captured before downstream subscribes, so downstream can already
			// request fusion from its onSubscribe.
			if (d instanceof DownloadSubscription) {
				this.queue = (DownloadSubscription) d;
			}
			downstream.onSubscribe(this);
		}
	}

	@Override
	public void onError(Throwable throwable) {
		// Errors after termination go to AbstractEncoder.reportError rather than downstream.
		if (done) {
			AbstractEncoder.reportError(throwable);
			return;
		}
		done = true;
		downstream.onError(throwable);
	}

	@Override
	public void onComplete() {
		if (done) {
			return;
		}
		done = true;
		downstream.onComplete();
	}

	/**
	 * Rethrows fatal errors, disposes the upstream and forwards the error
	 * to {@link #onError(Throwable)}.
	 *
	 * @param throwable exception representing this error
	 */
	public final void fail(Throwable throwable) {
		// A fatal error leaves here before the upstream is disposed.
		AppUtils.rethrowIfFatal(throwable);
		upstream.dispose();
		onError(throwable);
	}

	/**
	 * upstream is null until onSubscribe runs, so dispose and isDisposed need a prior
	 * subscription.
	 */
	@Override
	public final void dispose() {
		upstream.dispose();
	}

	@Override
	public final boolean isDisposed() {
		return upstream.isDisposed();
	}

	@Override
	public int map(int mode) {
		FuseableQueue qd = queue;
		// Requests with bit 4 set are refused with 0; otherwise the upstream decides, and a
		// non-zero answer is stored in fusionMode.
		if (qd != null && (mode & 4) == 0) {
			int m = qd.map(mode);
			if (m != 0) {
				fusionMode = m;
			}
			return m;
		}
		return 0;
	}

	/**
	 * Values are never pushed into this observer; it only exposes the upstream queue.
	 */
	@Override public final boolean offer(Object value) {
		throw new UnsupportedOperationException("Should not be called!");
	}

	/**
	 * Valid only once queue is set; otherwise clear and isEmpty throw NullPointerException.
	 */
	@Override public void clear() {
		queue.clear();
	}

	@Override public final boolean isEmpty() {
		return queue.isEmpty();
	}
}
