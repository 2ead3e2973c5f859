/*
 * Declares no members, so implementing it only adds this common type.
 */
package unnamed;

public interface Marker {
}
