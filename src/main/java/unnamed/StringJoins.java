/*
 * Static join of two ints with three text pieces; it keeps no state.
 */
package unnamed;

/**
 * Joins two numbers with their labels: join(7, "A [", "] B [", 9, "]") gives "A [7] B [9]".
 */
public final class StringJoins {
    public static String join(int first, String prefix, String middle, int second, String suffix) {
        return prefix + first + middle + second + suffix;
    }
}
