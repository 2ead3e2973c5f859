/*
 * Returns true for every receiver and member without inspecting either.
 */
package unnamed;

/**
 * Access check for runtimes before Java 9, which have no AccessibleObject.canAccess: there every
 * member can be made accessible, so the answer is yes.
 */
public final class FallbackChecker extends AccessibilityChecker {
    @Override
    public boolean check(Object receiver, java.lang.reflect.AccessibleObject obj) {
        return true;
    }
}
