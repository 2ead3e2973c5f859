/*
 * Lottie JSON key options; selectName returns a key's position in this list.
 */
package unnamed;
import com.airbnb.lottie.parser.moshi.JsonReader;

public abstract class ColumnKeys {
    public static final JsonReader.Options columnKeys = JsonReader.Options.of("nm", "c", "o", "tr", "hd");
}
