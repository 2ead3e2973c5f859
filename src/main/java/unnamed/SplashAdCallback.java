/*
 * Declares ready and failure callbacks, each given an rTB and an integer code.
 */
package unnamed;

import com.bykv.vk.openvk.AfE.AfE.AfE.rTB.rTB;

public interface SplashAdCallback {
    void onAdFailed(rTB downloadInfo, int code);

    void onAdFailedWithMessage(rTB downloadInfo, int code, String message);

    void onAdReady(rTB downloadInfo, int code);
}
