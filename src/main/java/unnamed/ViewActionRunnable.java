/*
 * Runnable that forwards a stored g_2 view and callback to one of three static methods of o9,
 * chosen by action. Values 0 and 1 select their own methods, and any other value selects the
 * third.
 */
package unnamed;

import com.applovin.impl.adview.g_2;
import com.applovin.impl.o9;

public final class ViewActionRunnable implements Runnable {
    public final int action;
    public final g_2 view;
    public final Runnable callback;


    public ViewActionRunnable(g_2 view, Runnable runnable, int action) {
        this.action = action;
        this.view = view;
        this.callback = runnable;
    }
    @Override
    public final void run() {
        switch (action) {
            case 0:
                o9.N0aS0O0000o0o(view, callback);
                return;
            case 1:
                o9.a00O00k00Ooon(view, callback);
                return;
            default:
                o9.V00Or0000bo(view, callback);
                return;
        }
    }
}
