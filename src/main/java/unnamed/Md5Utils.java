/*
 * Computes the uppercase hexadecimal MD5 of a string's UTF-8 bytes with one MessageDigest shared
 * by all callers. Use of that digest is serialized on the class lock because a MessageDigest keeps
 * state while it computes.
 */
package unnamed;

import android.text.TextUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class Md5Utils {
    public static final MessageDigest md5Digest;
    static {
       MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("md5");
        } catch (NoSuchAlgorithmException e) {
            // Ignore
        }
        md5Digest = md5;
    }

    public static final char[] HEX_DIGITS = {
            '0', '1', '2', '3',
            '4', '5', '6', '7',
            '8', '9', 'A', 'B',
            'C', 'D', 'E', 'F'
    };


    public static String md5Hex(String str) {
        MessageDigest digest;
        // Null or empty input, or an MD5 algorithm the platform lacks, yields an empty string.
        if (md5Digest == null || TextUtils.isEmpty(str)) {
            return "";
        }
        byte[] keyBytes = str.getBytes(Charset.forName("UTF-8"));
        synchronized (Md5Utils.class) {
            digest = md5Digest;
            keyBytes = digest.digest(keyBytes);
        }
        String raw;
        if (keyBytes == null || keyBytes.length == 0) {
            raw = null;
        } else {
            char[] result = new char[keyBytes.length << 1];
            int idx = 0;
            // Each byte becomes two characters, high nibble first, and the masks drop the sign
            // extension of negative bytes. For example, byte 0xAF gives "AF", and a 16-byte digest
            // gives 32 characters.
            for (int v : keyBytes) {
                result[idx++] = HEX_DIGITS[(v & 0xf0) >> 4];
                result[idx++] = HEX_DIGITS[v & 0xf];
            }
            raw = new String(result);
        }
        return raw;
    }
}
