/*
 * An interface with no methods, so implementing it only adds a type to check against.
 */
package unnamed;

public interface MarkerInterface2 {
}
