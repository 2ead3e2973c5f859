/*
 * Looks up the protobuf EnumLite constant for a given enum number.
 */
package unnamed;
import com.google.protobuf.Internal.EnumLite;

public interface EnumLiteMap {
    public EnumLite findValueByNumber(final int number);
}
