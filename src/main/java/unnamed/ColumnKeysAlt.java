/*
 * Lottie JSON key options; selectName returns a key's position in this list.
 */
package unnamed;
import com.airbnb.lottie.parser.moshi.JsonReader;

public abstract class ColumnKeysAlt {
    public static final JsonReader.Options columnKeys = JsonReader.Options.of("nm", "p", "s", "r", "hd");
}
