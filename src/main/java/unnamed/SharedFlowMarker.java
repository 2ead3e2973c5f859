package unnamed;

/**
 * Adds no members to ListFactory; it exists only as a type.
 */
public interface SharedFlowMarker extends ListFactory {
}
