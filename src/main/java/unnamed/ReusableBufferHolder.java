/*
 * Holds a ChunkBuffer in an atomic markable reference that starts unmarked. It also holds an
 * atomic slot for a pending value, which starts as null, and a FileStorage reference.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

public final class ReusableBufferHolder {

    public final AtomicMarkableReference bufferRef;
    public final FileStorage sdk;
    public final AtomicReference pendingValue = new AtomicReference<>(null);
    public final boolean largeBuffer;

    public ReusableBufferHolder(FileStorage sdk, boolean largeBuffer) {
        this.sdk = sdk;
        this.largeBuffer = largeBuffer;
        // The buffer size is 8192 when largeBuffer is true and 1024 otherwise.
        ChunkBuffer initialBuffer = new ChunkBuffer(largeBuffer ? 8192 : 1024);
        bufferRef = new AtomicMarkableReference<>(initialBuffer, false);
    }
}
