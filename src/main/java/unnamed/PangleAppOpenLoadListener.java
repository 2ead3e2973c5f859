/*
 * Relays Pangle app-open load results into the AppOpenAdHolder kept as an AdLoader2 target. On
 * success it reports the holder to the mediation load callback, stores the
 * MediationAppOpenAdCallback returned, then stores the ad; on error it turns code and message into
 * an AdError and reports failure.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdLoadListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAppOpenAdCallback;

public final class PangleAppOpenLoadListener implements PAGAppOpenAdLoadListener {
    public final AdLoader2 holder;

    public PangleAppOpenLoadListener(AdLoader2 loader) {
        this.holder = loader;
    }

    @Override
    public final void onAdLoaded(Object obj) {
        AdLoader2 loader = this.holder;
        // The ad field is assigned only after onSuccess has returned and its callback was saved.
        PAGAppOpenAd appOpenAd = (PAGAppOpenAd) obj;
        ((AppOpenAdHolder) loader.target).adCallback =
                (MediationAppOpenAdCallback)
                        ((AppOpenAdHolder) loader.target).loadCallback.onSuccess((AppOpenAdHolder) loader.target);
        ((AppOpenAdHolder) loader.target).ad = appOpenAd;
    }

    @Override
    public final void onError(int code, String message) {
        AdError createPangleAdsError = CommonUtils3.createPangleAdsError(code, message);
        createPangleAdsError.toString();
        ((AppOpenAdHolder) this.holder.target).loadCallback.onFailure(createPangleAdsError);
    }
}
