/*
 * Only records a capacity fixed at construction; the class itself holds no entries.
 */
package unnamed;

/**
 * A buffer of up to capacity entries.
 */
public final class ChunkBuffer {
    public final int capacity;

    public ChunkBuffer(int capacity) {
        this.capacity = capacity;
    }
}
