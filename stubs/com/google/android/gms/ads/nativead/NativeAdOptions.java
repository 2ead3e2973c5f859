// Stand-in for Google Mobile Ads (com.google.android.gms.ads): plain, nothing is fetched, no key needed.
package com.google.android.gms.ads.nativead;

/**
 * Only the AdChoices placement is held; the SDK's builder also takes video, media aspect ratio and
 * other options.
 */
public final class NativeAdOptions {
    public static final int ADCHOICES_TOP_RIGHT = 1;
    private final int adChoicesPlacement;

    private NativeAdOptions(Builder b) { this.adChoicesPlacement = b.adChoicesPlacement; }

    public int getAdChoicesPlacement() { return adChoicesPlacement; }

    public static final class Builder {
        int adChoicesPlacement = ADCHOICES_TOP_RIGHT;
        public Builder setAdChoicesPlacement(int placement) { this.adChoicesPlacement = placement; return this; }
        public NativeAdOptions build() { return new NativeAdOptions(this); }
    }
}
