/*
 * A single Predicate class that switches on kind to choose one of five tests on the stored target:
 * a java.util.function predicate over clip items, ComponentName equality, two Predicate helpers,
 * or a UriMatcher check.
 */
package unnamed;

import android.content.ClipData;
import android.content.ComponentName;
import android.content.UriMatcher;
import android.net.Uri;

import androidx.core.util.Predicate;
import androidx.core.content.UriMatcherCompat;

public final class PredicateWrapper implements Predicate {
    public final int kind;
    public final Object target;

    public PredicateWrapper(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // androidx.core.util.Predicate
    public final boolean test(Object o) {
        // kind is fixed when the object is built, and any value other than 0 to 3 goes to the
        // UriMatcher branch. The target and the tested object must match the types that the chosen
        // case casts them to, or the cast throws ClassCastException.
        switch (this.kind) {
            case 0:
                return ((java.util.function.Predicate) this.target).test((ClipData.Item) o);
            case 1:
                return ((ComponentName) this.target).equals((ComponentName) o);
            case 2:
                return Predicate.V000O0b000GO0o(this.target, o);
            case 3:
                return Predicate.d000O0000jc0o0((Predicate) this.target, o);
            default:
                return UriMatcherCompat.d000O0000jc0o0((UriMatcher) this.target, (Uri) o);
        }
    }
}
