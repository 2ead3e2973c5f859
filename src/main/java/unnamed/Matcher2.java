/*
 * Single-method check that says whether an arbitrary value matches.
 */
package unnamed;

public interface Matcher2 {
    boolean test(Object value);
}
