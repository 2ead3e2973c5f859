/*
 * Pre-draw listener whose action code picks one of two callbacks and returns that callback's
 * answer on whether the frame may draw.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.applovin.impl.hl;

public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final Object target;
    public final int action;

    public PreDrawListener(Object target, int action) {
        super();
        this.action = action;
        this.target = target;
    }

    @Override  // android.view.ViewTreeObserver$OnPreDrawListener
    public final boolean onPreDraw() {
        switch(this.action) {
            case 0: {
                // target must be a PreDrawCallback for action 0, or this cast throws.
                return PreDrawCallback.onPreDraw(((PreDrawCallback)this.target));
            }
            default: {
                return hl.d000O0000jc0o0(((hl)this.target));
            }
        }
    }
}
