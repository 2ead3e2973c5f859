/*
 * Implements the inherited field-update operations by holding the holder's monitor around each
 * read-compare-write on its state, waiter and value fields. Every compare-and-set compares by
 * reference identity: it either writes and returns true, or leaves the field unchanged and returns
 * false. The two swap methods return the old field and leave a fixed sentinel in its place. The
 * node-linking and thread-setting methods write straight into a WaiterNode and take no lock.
 */
package unnamed;

// Updates the holder's fields while holding the holder's monitor.
public final class LockingFieldUpdater extends MediaUtils {

    @Override public final Node createNode(final AtomicFieldHolder atomicFieldHolder) {

        final Node node = Node.UNSET;

        synchronized ( atomicFieldHolder ) {

            final Node node1 = atomicFieldHolder.state;

            // Skipping the store when state already is UNSET changes nothing visible, and the
            // caller still receives the previous state, which here is UNSET itself.
            if ( node1 != node ) {

                atomicFieldHolder.state = node;

            }

            return node1;

        }

    }

    @Override public final boolean compareValues(final AtomicFieldHolder atomicFieldHolder, final Node node, final Node node1) {

        synchronized ( atomicFieldHolder ) {

            if ( atomicFieldHolder.state != node ) {

                return false;

            }

            atomicFieldHolder.state = node1;

            return true;

        }

    }

    @Override public final boolean casWaiter(final AtomicFieldHolder atomicFieldHolder, final WaiterNode waiterNode, final WaiterNode waiterNode1) {

        synchronized ( atomicFieldHolder ) {

            if ( atomicFieldHolder.waiter != waiterNode ) {

                return false;

            }

            atomicFieldHolder.waiter = waiterNode1;

            return true;

        }

    }

    @Override public final WaiterNode readKey(final AtomicFieldHolder atomicFieldHolder) {

        // Same swap as for state, with EMPTY as the sentinel for waiter.
        final WaiterNode empty = WaiterNode.EMPTY;

        synchronized ( atomicFieldHolder ) {

            final WaiterNode waiterNode = atomicFieldHolder.waiter;

            if ( waiterNode != empty ) {

                atomicFieldHolder.waiter = empty;

            }

            return waiterNode;

        }

    }

    @Override public final void writeKey(final WaiterNode waiterNode, final WaiterNode waiterNode1) {

        waiterNode.next = waiterNode1;

    }

    @Override public final boolean setValue(final AtomicFieldHolder atomicFieldHolder, final Object o, final Object o1) {

        synchronized ( atomicFieldHolder ) {

            if ( atomicFieldHolder.value != o ) {

                return false;

            }

            atomicFieldHolder.value = o1;

            return true;

        }

    }

    @Override public final void notifyThread(final WaiterNode waiterNode, final Thread thread) {

        waiterNode.thread = thread;

    }

}
