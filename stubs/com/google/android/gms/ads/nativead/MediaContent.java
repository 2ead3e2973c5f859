// Stand-in for Google Mobile Ads (com.google.android.gms.ads): plain, nothing is fetched, no key needed.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

public class MediaContent {
    private Drawable mainImage;
    /**
     * Fixed at 16:9, not the media's own ratio.
     */
    public float getAspectRatio() { return 16f / 9f; }
    public boolean hasVideoContent() { return false; }
    public Drawable getMainImage() { return mainImage; }
    public void setMainImage(Drawable drawable) { this.mainImage = drawable; }
}
