/*
 * Runnable that, when run, passes the stored NativeAd to one of five static methods of
 * NativeAd$Q000O00dr000oO, chosen by action. Values 0 to 3 each select their own method, and any
 * other value selects the fifth.
 */
package unnamed;

import com.vungle.ads.NativeAd;
import com.vungle.ads.NativeAd$Q000O00dr000oO;

public final class NativeAdRunnable implements Runnable {
    public final int action;
    public final NativeAd nativeAd;

    public NativeAdRunnable(NativeAd nativeAd, int action) {
        this.action = action;
        this.nativeAd = nativeAd;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                NativeAd$Q000O00dr000oO.a00O00k00Ooon(nativeAd);
                return;
            case 1:
                NativeAd$Q000O00dr000oO.o00h0Os0000OoO(nativeAd);
                return;
            case 2:
                NativeAd$Q000O00dr000oO.d000O0000jc0o0(nativeAd);
                return;
            case 3:
                NativeAd$Q000O00dr000oO.N0aS0O0000o0o(nativeAd);
                return;
            default:
                NativeAd$Q000O00dr000oO.Q000O00dr000oO(nativeAd);
                return;
        }
    }
}
