/*
 * Contract for reading one T from Lottie's JSON reader, given a scale factor.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public interface ValueParser<T> {

    T parse(JsonReader jsonReader, float scale) throws IOException;
}
