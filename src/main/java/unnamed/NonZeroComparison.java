/*
 * Short-circuits a comparison chain: every compare method returns this same instance without
 * reading its arguments. Later keys therefore never change the outcome, and toInt reports the
 * stored result.
 */
package unnamed;

import java.util.Comparator;

/**
 * A comparison chain whose result is already decided: further compares are skipped.
 */
public final class NonZeroComparison extends ComparisonResult {
    /**
     * Kept exactly as given; a stored -1 stays -1 however many compares follow.
     */
    public final int result;

    public NonZeroComparison(int result) {
        this.result = result;
    }

    @Override
    public int toInt() {
        return result;
    }

    @Override
    public ComparisonResult compare(Object obj, Object obj2, Comparator comparator) {
        return this;
    }

    @Override
    public ComparisonResult compareFalseFirst(boolean x, boolean y) {
        return this;
    }

    @Override
    public ComparisonResult compareInt(int x, int y) {
        return this;
    }

    @Override
    public ComparisonResult compareLong(long x, long y) {
        return this;
    }

    @Override
    public ComparisonResult compareTrueFirst(boolean x, boolean y) {
        return this;
    }
}
