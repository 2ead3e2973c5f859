/*
 * Builds objects by calling a reflected static method, but first rejects types that TaskHolder
 * reports as not instantiable.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

// Creates instances by invoking a static factory method with the type and a stored int argument
public final class FactoryMethodConstructor extends InstanceAllocator {
    public final Method factoryMethod;
    public final int mask;

    public FactoryMethodConstructor(Method factoryMethod, int mask) {
        this.factoryMethod = factoryMethod;
        this.mask = mask;
    }

    @Override
    public Object construct(Class originalType) throws IllegalAccessException, InvocationTargetException {
        final String message = TaskHolder.describeUninstantiable(originalType);
        if (message != null) {
            throw new AssertionError("UnsafeAllocator is used for non-instantiable type: " + message);
        }
        return factoryMethod.invoke(null, originalType, mask);
    }

}
