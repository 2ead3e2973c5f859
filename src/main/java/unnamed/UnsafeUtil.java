/*
 * Compare-and-set on a WaiterNode reference field through sun.misc.Unsafe.
 */
package unnamed;

import sun.misc.Unsafe;

public abstract class UnsafeUtil {
    public static boolean compareAndSetObject(Unsafe unsafe, AtomicFieldHolder atomicFieldHolder, long offset, WaiterNode expected, WaiterNode update) {
        Unsafe unsafeRef = unsafe;
        AtomicFieldHolder holder = atomicFieldHolder;
        long fieldOffset = offset;
        WaiterNode expectedNode = expected;
        // Retries only while the field still holds the expected node, comparing by reference. The
        // method returns true on the first swap that succeeds and returns false once some other
        // write has replaced the expected node.
        do {
            if (unsafeRef.compareAndSwapObject(holder, fieldOffset, expectedNode, update)) {
                return true;
            }
        } while (unsafeRef.getObject(holder, fieldOffset) == expectedNode);
        return false;
    }
}
