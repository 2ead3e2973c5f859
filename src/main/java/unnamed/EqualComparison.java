/*
 * Each method turns a raw comparison into LESS, GREATER or this same object, so a tie keeps the
 * chain in the equal state for the next compare.
 */
package unnamed;

import java.util.Comparator;

/**
 * The comparison chain while every value so far compared equal: each compare decides the result,
 * which stays fixed once it is not 0.
 */
public final class EqualComparison extends ComparisonResult {
    @Override
    public int toInt() {
        return 0;
    }

    @Override
    public ComparisonResult compare(Object obj, Object obj2, Comparator comparator) {
        return classify(comparator.compare(obj, obj2));
    }

    @Override
    public ComparisonResult compareFalseFirst(boolean x, boolean y) {
        return classify(Boolean.compare(x, y));
    }

    @Override
    public ComparisonResult compareInt(int x, int y) {
        return classify(Integer.compare(x, y));
    }

    @Override
    public ComparisonResult compareLong(long x, long y) {
        return classify(Long.compare(x, y));
    }

    @Override
    public ComparisonResult compareTrueFirst(boolean x, boolean y) {
        // The arguments are swapped so true orders first: compareTrueFirst(true, false) gives
        // Boolean.compare(false, true) = -1, hence LESS.
        return classify(Boolean.compare(y, x));
    }

    private ComparisonResult classify(int result) {
        return result < 0 ? LESS : result > 0 ? GREATER : this;
    }
}
