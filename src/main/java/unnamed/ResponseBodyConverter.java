/*
 * A Retrofit converter that discards a response body. It closes the body and always returns null,
 * which suits calls whose result is Void.
 */
package unnamed;

import okhttp3.ResponseBody;
import retrofit2.Converter;

import org.jetbrains.annotations.Nullable;

public final class ResponseBodyConverter implements Converter {
    @Override
    public Object convert(Object o) {
        // A non-ResponseBody argument fails the cast with ClassCastException. A null argument
        // passes through and yields null.
        return convert((ResponseBody) o);
    }

    @Nullable
    public Void convert(@Nullable ResponseBody response) {
        if (response != null) {
            response.close();
        }
        return null;
    }
}
