/*
 * Abstract subclass of ShapeMorpher that declares no members of its own.
 */
package unnamed;

public abstract class AbstractBaseModel extends ShapeMorpher {
}
