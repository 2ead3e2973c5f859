/*
 * A WeakReference subclass that only passes the referent on, adding no queue and no behavior.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class WeakRef extends WeakReference {
    public WeakRef(Object referent) {
        super(referent);
    }
}
