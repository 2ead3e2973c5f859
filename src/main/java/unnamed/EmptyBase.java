/*
 * Abstract class with no members, so it serves only as a base type.
 */
package unnamed;

public abstract class EmptyBase {}
