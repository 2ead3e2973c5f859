/*
 * Runnable that passes the stored lg instance to one of three static lg methods. Kind 0 and kind 1
 * each pick their own method, and any other kind value picks the third.
 */
package unnamed;

import com.applovin.impl.lg;

public final class LgTaskRunnable implements Runnable {
    public final int kind;
    public final lg target;

    public LgTaskRunnable(lg target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                lg.V000O0b000GO0o(target);
                return;
            }
            case 1: {
                lg.a00O00k00Ooon(target);
                return;
            }
            default: {
                lg.N0aS0O0000o0o(target);
                return;
            }
        }
    }
}
