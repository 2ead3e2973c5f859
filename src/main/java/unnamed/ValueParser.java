package unnamed;

import com.airbnb.lottie.parser.moshi.d000O0000jc0o0;

import java.io.IOException;

public interface ValueParser<T> {

    /**
     * Reads one value from the reader, and read failures surface as IOException.
     */
    T parse(d000O0000jc0o0 jsonReader, float scale) throws IOException;
}
