/*
 * Runnable that passes a DRM session, an offline license helper and a callback of type
 * V000O0b000GO0o to one of three static OfflineLicenseHelper methods, chosen by an action code
 * fixed at construction. Each branch passes the session first, the helper second and the callback
 * last, whatever the order of the constructor parameters.
 */
package unnamed;

import androidx.media3.exoplayer.drm.DrmSession;
import androidx.media3.exoplayer.drm.OfflineLicenseHelper;

public final class LicenseTask implements Runnable {
    public final int action;
    public final OfflineLicenseHelper helper;
    public final DrmSession session;
    public final com.google.common.util.concurrent.V000O0b000GO0o callback;

    /**
     * This constructor always sets action 1, so run calls d000O0000jc0o0.
     */
    public LicenseTask(DrmSession drmSession, OfflineLicenseHelper offlineLicenseHelper, com.google.common.util.concurrent.V000O0b000GO0o settableFuture) {
        this.action = 1;
        this.helper = offlineLicenseHelper;
        this.session = drmSession;
        this.callback = settableFuture;
    }

    /**
     * Takes the action explicitly; 0 and 1 pick fixed methods, and any other value, such as 2 or
     * -1, falls through to V000O0b000GO0o.
     */
    public LicenseTask(OfflineLicenseHelper offlineLicenseHelper, com.google.common.util.concurrent.V000O0b000GO0o settableFuture, DrmSession drmSession, int i) {
        this.action = i;
        this.helper = offlineLicenseHelper;
        this.callback = settableFuture;
        this.session = drmSession;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                com.google.common.util.concurrent.V000O0b000GO0o settableFuture = this.callback;
                DrmSession drmSession = this.session;
                OfflineLicenseHelper.a00O00k00Ooon(drmSession, this.helper, settableFuture);
                return;
            case 1:
                com.google.common.util.concurrent.V000O0b000GO0o settableFuture2 = this.callback;
                OfflineLicenseHelper offlineLicenseHelper = this.helper;
                DrmSession drmSession3 = this.session;
                OfflineLicenseHelper.d000O0000jc0o0(drmSession3, offlineLicenseHelper, settableFuture2);
                return;
            default:
                com.google.common.util.concurrent.V000O0b000GO0o settableFuture3 = this.callback;
                DrmSession drmSession4 = this.session;
                OfflineLicenseHelper.V000O0b000GO0o(drmSession4, this.helper, settableFuture3);
                return;
        }
    }
}
