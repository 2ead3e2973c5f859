package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.Volatile;

/**
 * A linked node with a fixed number of slots. It counts how many of its slots were cleaned
 * and how many pointers refer to it. The node counts as removed once every slot is cleaned,
 * no pointers are left and a next node is present.
 */
public abstract class PointerCountedNode extends LinkedNode implements Removable {

  // id
  public final long index;

  // bits holding the cleaned slot count; the pointer count is stored above them
  private static final int SLOTS = 16;

  // (number of pointers << SLOTS) + number of cleaned slots
  @Volatile
  private volatile int cleanedAndPointers;

  /**
   * Retries until the compare-and-set wins, and gives up only once the node counts as removed.
   */
  public final boolean tryIncrementPointers() {
    // This loop updates the number of pointers only if this node is not logically removed.
    // Otherwise, it returns false.
    while (true) {
      int current = UPDATER.get(this);
      // The state equals slotCount() only when the pointer bits are zero and every slot is
      // cleaned. The next-node check means a node with no next node is never treated as removed.
      if (current == slotCount() && this.getNext() != null) {
        return false;
      }
      // Adds one pointer in the upper bits. With 16 slot bits, one pointer is 65536.
      if (UPDATER.compareAndSet(this, current, current + (1 << SLOTS))) {
        return true;
      }
    }
  }

  // all slots cleaned, no pointers left, and a next node is present
  @Override
  public final boolean isRemoved() {
    int state = UPDATER.get(this);
    return state == slotCount() && this.getNext() != null;
  }

  /**
   * Decreases the number of pointers to this node.
   * @return whether this node is removed after the update
   */
  public final boolean decrementPointers() {
    // True only when this decrement drops the pointers to zero after every slot was already
    // cleaned.
    return UPDATER.addAndGet(this, -(1 << SLOTS)) == slotCount() && this.getNext() != null;
  }

  /**
   * Cleans the specified [slot] of this node.
   */
  abstract public void cleanup(int slot, CoroutineContext coroutineContext);

  // marks one slot as cleaned; once every slot is cleaned and no pointers are left,
  // the node is removed
  public final void markCleaned() {
    // Reaches exactly slotCount() only when the last slot is cleaned while no pointers are held.
    // Otherwise decrementPointers reports the removal.
    if (UPDATER.incrementAndGet(this) == slotCount()) {
      remove();
    }
  }

  public abstract int slotCount();

  // statically instantiated FU
  public static final AtomicIntegerFieldUpdater UPDATER = AtomicIntegerFieldUpdater.newUpdater(
      PointerCountedNode.class, "cleanedAndPointers");

  public PointerCountedNode(long index, PointerCountedNode prev, int pointers) {
    super(prev);
    this.index = index;
    // Pointers start in the upper bits and the cleaned count starts at zero. For example, 2
    // pointers store 131072.
    this.cleanedAndPointers = pointers << SLOTS;
  }
}
