package unnamed;

/**
 * Base of a constant property value; declares no members.
 */
public abstract class PropertyValue {
}
