/*
 * Wraps one of two static b_2 calls on the stored request as a Runnable, chosen by kind: 0 runs
 * Q000O00dr000oO, and any other value runs d000O0000jc0o0.
 */
package unnamed;

import com.applovin.impl.sdk.network.b_2;

public final class RequestRunnable implements Runnable {
    public final int kind;
    public final b_2 request;

    public RequestRunnable(b_2 request, int kind) {
        this.kind = kind;
        this.request = request;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                b_2.Q000O00dr000oO(this.request);
                return;
            default:
                b_2.d000O0000jc0o0(this.request);
                return;
        }
    }
}
