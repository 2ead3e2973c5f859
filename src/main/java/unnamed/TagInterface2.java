/*
 * Marker interface that only inherits BaseInterface and declares nothing of its own.
 */
package unnamed;

public interface TagInterface2 extends BaseInterface {
}
