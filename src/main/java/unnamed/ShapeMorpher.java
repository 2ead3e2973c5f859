package unnamed;

/**
 * Base of a shape model; declares no members.
 */
public abstract class ShapeMorpher {
}
