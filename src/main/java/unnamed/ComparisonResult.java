/*
 * Abstract result of a chained comparison: each compare method takes a pair of values and returns
 * another ComparisonResult, and toInt turns the result into an int.
 */
package unnamed;

import java.util.Comparator;

public abstract class ComparisonResult {
    public static final EqualComparison EQUAL = new EqualComparison();
    /**
     * LESS and GREATER share one NonZeroComparison type and differ only in the -1 or 1 passed in.
     */
    public static final NonZeroComparison LESS = new NonZeroComparison(-1);
    public static final NonZeroComparison GREATER = new NonZeroComparison(1);

    public abstract int toInt();

    public abstract ComparisonResult compare(Object obj, Object obj2, Comparator comparator);

    public abstract ComparisonResult compareFalseFirst(boolean x, boolean y);

    public abstract ComparisonResult compareInt(int x, int y);

    public abstract ComparisonResult compareLong(long x, long y);

    public abstract ComparisonResult compareTrueFirst(boolean x, boolean y);
}
