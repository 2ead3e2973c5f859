/*
 * Chooses, once when the class loads, how to test whether a reflective member is accessible for a
 * given receiver. On Java 9 or later, when AccessibleObject declares canAccess, the shared
 * INSTANCE wraps that method in CanAccessMethodChecker; otherwise it is a FallbackChecker.
 */
package unnamed;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Method;

public abstract class AccessibilityChecker {

    public static final AccessibilityChecker INSTANCE = createAccessibilityChecker();

    public abstract boolean check(Object receiver, AccessibleObject obj);


    // AccessibleObject.canAccess exists only from Java 9 on
    private static AccessibilityChecker createAccessibilityChecker() {
        Method canAccessMethod;

        if (JavaVersion.majorVersion >= 9) {
            try {
                canAccessMethod = AccessibleObject.class.getDeclaredMethod("canAccess", Object.class);
            } catch (NoSuchMethodException ignored) {
                canAccessMethod = null;
            }
        } else {
            canAccessMethod = null;
        }

        // A null checker here only marks that the fallback must be used on the next line.
        final AccessibilityChecker checker = canAccessMethod == null
                ? null
                : new CanAccessMethodChecker(canAccessMethod);

        return checker != null ? checker : new FallbackChecker();
    }

}
