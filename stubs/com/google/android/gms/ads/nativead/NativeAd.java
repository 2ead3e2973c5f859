// Stand-in for Google Mobile Ads (com.google.android.gms.ads): plain, nothing is fetched, no key needed.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

/** A plain native ad whose texts are placeholder words; clicks and impressions go to the loader's AdListener. */
public class NativeAd {
    private final AdListener adListener;
    private final MediaContent mediaContent = new MediaContent();
    private OnPaidEventListener paidEventListener;
    private boolean destroyed;
    private boolean impressionRecorded;

    public NativeAd(AdListener adListener) { this.adListener = adListener; }

    public String getHeadline() { return "Headline"; }
    public String getBody() { return "Body"; }
    public String getCallToAction() { return "Open"; }
    public String getAdvertiser() { return "Advertiser"; }
    /** A plain solid square, as a served ad brings its advertiser's icon. */
    public Image getIcon() {
        return new Image() {
            @Override public Drawable getDrawable() { return new ColorDrawable(0xFF3D7BF7); }
            @Override public Uri getUri() { return null; }
            @Override public double getScale() { return 1.0; }
        };
    }
    public MediaContent getMediaContent() { return mediaContent; }
    public ResponseInfo getResponseInfo() { return new ResponseInfo(null); }
    public boolean isDestroyed() { return destroyed; }

    public void setOnPaidEventListener(OnPaidEventListener listener) { this.paidEventListener = listener; }

    /**
     * Only a flag, after which recordImpression and recordClick do nothing; the SDK also frees the
     * ad's resources.
     */
    public void destroy() { destroyed = true; }

    /** Called by NativeAdView when the ad is put on screen: one impression, one zero-value paid event. */
    void recordImpression() {
        if (impressionRecorded || destroyed) return;
        impressionRecorded = true;
        if (adListener != null) adListener.onAdImpression();
        // The paid value is fixed at zero USD, where the SDK reports an estimated earning.
        if (paidEventListener != null) paidEventListener.onPaidEvent(new AdValue(0, "USD", 0L));
    }

    /** Called by NativeAdView when a registered asset view is clicked. */
    void recordClick() {
        if (destroyed) return;
        if (adListener != null) {
            adListener.onAdClicked();
            adListener.onAdOpened();
        }
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
        public abstract Uri getUri();
        public abstract double getScale();
    }
}
