package unnamed;

import java.util.Arrays;

public abstract class HexDecoder {
    // Maps ASCII digits and letters (either case) to their base-36 value; -1 for anything else.
    public static final byte[] table;

    static {
        // Only indices 0 to 127 exist, so check characters above 127 before the lookup. For
        // example, 'a' (97) and 'A' (65) both map to 10.
        byte[] bArr = new byte[128];
        Arrays.fill(bArr, (byte) -1);
        for (int i = 0; i < 10; i++) {
            bArr[i + 48] = (byte) i;
        }
        for (int i2 = 0; i2 < 26; i2++) {
            byte b = (byte) (i2 + 10);
            bArr[i2 + 65] = b;
            bArr[i2 + 97] = b;
        }
        table = bArr;
    }
}
