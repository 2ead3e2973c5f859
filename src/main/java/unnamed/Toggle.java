/*
 * Two singleton PropertyValue instances with no fields, so only reference identity tells them
 * apart.
 */
package unnamed;

public final class Toggle extends PropertyValue {
    public static final Toggle FIRST = new Toggle();
    public static final Toggle SECOND = new Toggle();
}
