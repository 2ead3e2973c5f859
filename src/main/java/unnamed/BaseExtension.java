/*
 * Declares an abstract subtype of MediaUtils2 that adds no members.
 */
package unnamed;

public abstract class BaseExtension extends MediaUtils2 {}
