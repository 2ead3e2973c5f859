/*
 * Abstract subclass of BaseItemHolder that declares no members of its own.
 */
package unnamed;

public abstract class AbstractComponentBase extends BaseItemHolder {}
