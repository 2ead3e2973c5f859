/*
 * Adapts a Facebook Audience Network banner to the Google mobile ads mediation banner interface by
 * acting as the Facebook AdListener. A successful load hands this object to the load callback, and
 * the MediationBannerAdCallback that call returns is kept to receive click and impression reports.
 * Facebook errors are converted with FacebookMediationAdapter.getAdError and reported as load
 * failures. getView returns adContainer, which this class never assigns itself.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;
import com.google.ads.mediation.facebook.FacebookMediationAdapter;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;

public final class FacebookBannerAd implements MediationBannerAd, AdListener {

    public final MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback>
            loadCallback;

    public MediationBannerAdCallback adCallback;

    public AdView adView;

    public FrameLayout adContainer;

    /**
     * Only the load callback is stored; the configuration and cache helper arguments are not kept.
     */
    public FacebookBannerAd(
            MediationBannerAdConfiguration adConfiguration,
            MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> callback,
            VideoCacheHelper cacheHelper) {
        this.loadCallback = callback;
    }

    @Override
    public View getView() {
        return adContainer;
    }

    /** Handle the ad clicked callback from the Facebook SDK. */
    @Override
    public void onAdClicked(Ad ad) {
        // Clicks that arrive before a successful load are dropped, because adCallback is set only
        // in onAdLoaded.
        if (adCallback != null) {
            adCallback.reportAdClicked();
            // One Facebook click is reported to mediation as a click, then the ad opening, then
            // the user leaving the app, in that order.
            adCallback.onAdOpened();
            adCallback.onAdLeftApplication();
        }
    }

    /** Handle the ad loaded callback from the Facebook SDK. */
    @Override
    public void onAdLoaded(Ad ad) {
        // The returned callback is what later click and impression reports go to.
        adCallback = loadCallback.onSuccess(this);
    }

    /** Handle the ad logging impression callback from the Facebook SDK. */
    @Override
    public void onLoggingImpression(Ad ad) {
        if (adCallback != null) {
            adCallback.reportAdImpression();
        }
    }

    /** Handle the error callback from the Facebook SDK. */
    @Override
    public void onError(Ad ad, AdError adError) {

        com.google.android.gms.ads.AdError error = FacebookMediationAdapter.getAdError(adError);
        error.getMessage();
        loadCallback.onFailure(error);
    }
}
