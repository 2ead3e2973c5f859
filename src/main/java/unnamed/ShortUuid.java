/*
 * Turns a random UUID into a 22-character Base64 string with marker bits stamped into its first
 * byte.
 */
package unnamed;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.UUID;

public final class ShortUuid {
    public static final byte UUID_VERSION_FLAG = Byte.parseByte("01110000", 2);
    public static final byte LOW_NIBBLE_MASK = Byte.parseByte("00001111", 2);

    public static String generateShortUuid() {
        UUID uuid = UUID.randomUUID();
        ByteBuffer buffer = ByteBuffer.wrap(new byte[17]);
        buffer.putLong(uuid.getMostSignificantBits());
        buffer.putLong(uuid.getLeastSignificantBits());
        byte[] bytes = buffer.array();
        // keep the original first byte at the end, then stamp the marker bits into the first byte
        byte firstByte = bytes[0];
        bytes[16] = firstByte;
        // The low four bits are kept, bits 4 to 6 set and the top bit cleared; the overwritten
        // high nibble survives as the top of byte 16.
        bytes[0] = (byte) ((firstByte & LOW_NIBBLE_MASK) | UUID_VERSION_FLAG);
        // Seventeen bytes give 23 significant characters; keeping 22 covers 132 bits, which is all
        // 128 UUID bits plus that saved nibble.
        return new String(Base64.encode(bytes, 11), Charset.defaultCharset()).substring(0, 22);
    }
}
