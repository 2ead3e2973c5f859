/*
 * Relays AdLoadStep init outcomes to a mediation InitializationCompleteCallback, one callback call
 * per outcome.
 */
package unnamed;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;

public final class InitCallbackAdapter implements AdLoadStep {
    public final InitializationCompleteCallback callback;

    public InitCallbackAdapter(InitializationCompleteCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onInitSucceeded() {
        callback.onInitializationSucceeded();
    }

    @Override
    public final void onInitFailed(AdError error) {
        error.toString();
        // The callback's failure method takes a String, so the AdError goes over as its toString
        // text.
        callback.onInitializationFailed(error.toString());
    }
}
