/*
 * Click listener tied to one native ad that passes each click and its view to one of two static
 * NativeAd methods, chosen by the action code.
 */
package unnamed;

import android.view.View;

import com.vungle.ads.NativeAd;

public final class NativeAdClickListener implements View.OnClickListener {
    public final int action;
    public final NativeAd nativeAd;

    public NativeAdClickListener(NativeAd nativeAd, int action) {
        this.action = action;
        this.nativeAd = nativeAd;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            // Only action 0 takes the first method; every other value goes to the second.
            case 0:
                NativeAd.o00h0Os0000OoO(this.nativeAd, view);
                return;
            default:
                NativeAd.V000O0b000GO0o(this.nativeAd, view);
                return;
        }
    }
}
