package unnamed;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * An upstream handle that is both a fuseable queue and a Disposable.
 */
public interface DownloadSubscription extends FuseableQueue, Disposable {
}
