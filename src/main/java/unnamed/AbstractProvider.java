/*
 * Declares an empty abstract type; subclasses supply everything, since it declares nothing.
 */
package unnamed;

public abstract class AbstractProvider {}
