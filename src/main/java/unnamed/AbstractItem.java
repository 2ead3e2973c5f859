/*
 * Abstract type that adds nothing to MediaUtils2; subclasses inherit only its members.
 */
package unnamed;

public abstract class AbstractItem extends MediaUtils2 {
}
