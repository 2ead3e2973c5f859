/*
 * Native ad image that carries only a Uri. The scale is fixed at 1.0 and no drawable is given, so
 * the picture is reachable only through uri, which stays null until assigned.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.google.android.gms.ads.formats.NativeAd;

public final class UriNativeImage extends NativeAd.Image {
    public Uri uri;

    @Override // com.google.android.gms.ads.formats.NativeAd.Image
    public final double getScale() {
        return 1.0d;
    }

    @Override // com.google.android.gms.ads.formats.NativeAd.Image
    public final Uri getUri() {
        return this.uri;
    }

    @Override // com.google.android.gms.ads.formats.NativeAd.Image
    public final Drawable getDrawable() {
        return null;
    }
}
