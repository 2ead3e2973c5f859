/*
 * Creates string ids made of a 10-byte hex prefix and a hash tag fixed per class load. The prefix
 * packs the seconds since the epoch, the millisecond remainder, a shared counter and the process
 * id. The hash comes from a random UUID plus the load time, so ids from separate processes or
 * class loads differ in their tail.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

public final class UniqueId {

    public static final String instanceHash = CommonUtils.sha1Hex(UUID.randomUUID().toString() + System.currentTimeMillis());

    public static final AtomicLong sequence = new AtomicLong(0);

    public final String id;

    /**
     * Keeps only the low 16 bits in big-endian order. For example, 1000 gives {0x03, 0xE8} and
     * 65537 gives {0x00, 0x01}.
     */
    public static byte[] toShortBytes(long value) {
        ByteBuffer allocate = ByteBuffer.allocate(2);
        allocate.putShort((short) ((int) value));
        allocate.order(ByteOrder.BIG_ENDIAN);
        ((Buffer) allocate).position(0);
        return allocate.array();
    }

    @Override
    public final String toString() {
        return this.id;
    }

    // Builds the id from the time, a running counter, the process id and a per-process hash
    public UniqueId() {
        long millis = new Date().getTime();
        long seconds = millis / 1000;
        long millisPart = millis % 1000;
        ByteBuffer allocate = ByteBuffer.allocate(4);
        // The cast keeps the low 32 bits of the seconds count, written big-endian as the first
        // four id bytes.
        allocate.putInt((int) seconds);
        allocate.order(ByteOrder.BIG_ENDIAN);
        ((Buffer) allocate).position(0);
        byte[] timestampBuffer = allocate.array();
        byte b0 = timestampBuffer[0];
        byte b1 = timestampBuffer[1];
        byte b2 = timestampBuffer[2];
        byte b3 = timestampBuffer[3];
        byte[] shortBytes = toShortBytes(millisPart);
        byte b4 = shortBytes[0];
        byte b5 = shortBytes[1];
        // incrementAndGet gives each instance its own counter value even across threads. Only the
        // low 16 bits are kept, so the value repeats every 65536 ids.
        byte[] shortBytes2 = toShortBytes(sequence.incrementAndGet());
        byte b6 = shortBytes2[0];
        byte b7 = shortBytes2[1];
        byte[] shortBytes3 = toShortBytes(Integer.valueOf(android.os.Process.myPid()).shortValue());
        byte b8 = shortBytes3[0];
        byte b9 = shortBytes3[1];
        String hexId = CommonUtils.toHex(new byte[]{b0, b1, b2, b3, b4, b5, b6, b7, b8, b9});
        Locale locale = Locale.US;
        // The three substrings take characters 0 to 20 of hexId in order, so hexId must have at
        // least 20 characters. Twelve characters of instanceHash follow, and everything is
        // upper-cased in Locale.US so the result does not depend on the device language.
        this.id = String.format(locale, "%s%s%s%s", hexId.substring(0, 12), hexId.substring(12, 16), hexId.subSequence(16, 20), instanceHash.substring(0, 12)).toUpperCase(locale);
    }
}
