package unnamed;

import io.reactivex.rxjava3.functions.Supplier;

/**
 * Adds no members to Supplier; it exists only as a type.
 */
public interface SharedFlowMarker extends Supplier<Object> {
}
