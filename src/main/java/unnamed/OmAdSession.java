/*
 * Abstract ad session that starts, registers its ad view and finishes. Its factory throws
 * IllegalStateException until the shared initGuard reports that it is activated.
 */
package unnamed;

import android.view.View;

public abstract class OmAdSession {
    public abstract void finish();

    public abstract void registerAdView(View view);

    public abstract void start();

    public static OmAdSessionImpl createAdSession(ImpressionHolder impressionHolder, AdContext adContext) {
        if (CommonUtils.initGuard.activated) {
            return new OmAdSessionImpl(impressionHolder, adContext);
        }
        throw new IllegalStateException("Method called before OM SDK activation");
    }
}
