/*
 * Holds the key set a Lottie JsonReader matches names against. selectName returns a key's index in
 * this list.
 */
package unnamed;
import com.airbnb.lottie.parser.moshi.JsonReader;

public abstract class JsonKeys {
    public static final JsonReader.Options keys = JsonReader.Options.of("nm", "c", "o", "fillEnabled", "r", "hd");
}
