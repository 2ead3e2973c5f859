/*
 * Adapts the LoadCallback success and failure pair onto a mediation
 * InitializationCompleteCallback, so the SDK initialization result reaches the mediation layer.
 */
package unnamed;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;

public final class InitializationCallbackAdapter implements LoadCallback {
    public final InitializationCompleteCallback callback;

    public InitializationCallbackAdapter(final InitializationCompleteCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        callback.onInitializationSucceeded();
    }

    @Override
    public void onFailure(final AdError error) {
        error.toString();
        // Only the message text is passed on, because the callback accepts a String. The rest of
        // the AdError is dropped.
        callback.onInitializationFailed(error.getMessage());
    }
}
