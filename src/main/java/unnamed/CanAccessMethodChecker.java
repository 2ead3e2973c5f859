package unnamed;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Method;

public final class CanAccessMethodChecker extends AccessibilityChecker {

  public final Method method;

  public CanAccessMethodChecker(Method canAccessMethod) {
    this.method = canAccessMethod;
  }

  // Calls the reflected canAccess method on the accessible object with the given target
  @Override
  public final boolean check(Object target, AccessibleObject accessibleObject) {
    try {
      // The accessible object is the receiver and the target its only argument. The result is
      // unboxed to a primitive boolean.
      return (Boolean) this.method.invoke(accessibleObject, target);
    } catch (Exception exception) {
      // Any reflective failure becomes unchecked, so callers never handle checked exceptions from
      // check.
      throw new RuntimeException("Failed invoking canAccess", exception);
    }
  }
}
