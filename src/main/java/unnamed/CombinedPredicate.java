/*
 * Predicate whose test dispatches on kind. Kinds 0 and 1 pass the two stored predicates to static
 * Predicate helpers. The Class constructor fixes kind 2 and hands the class and predicate to an
 * IntentSanitizer.Builder helper.
 */
package unnamed;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class CombinedPredicate implements Predicate {
    public final int kind;
    public final Predicate first;
    /**
     * Holds a Predicate for kinds 0 and 1, or a Class for kind 2. test casts it to match.
     */
    public final Object other;

    public CombinedPredicate(Predicate a, Predicate b, int i) {
        this.kind = i;
        this.first = a;
        this.other = b;
    }

    public CombinedPredicate(Class cls, Predicate operation) {
        this.kind = 2;
        this.other = cls;
        this.first = operation;
    }

    @Override
    public boolean test(Object obj) {
        switch (kind) {
            case 0:
                return Predicate.o00h0Os0000OoO(this.first, (Predicate) this.other, obj);
            case 1:
                return Predicate.Q000O00dr000oO(this.first, (Predicate) this.other, obj);
            // Any kind other than 0 or 1 reaches this Class cast. Callers of the first constructor
            // must therefore pass i as 0 or 1.
            default:
                return IntentSanitizer.Builder.a00O00k00Ooon(
                        (Class) this.other, this.first, obj);
        }
    }
}
