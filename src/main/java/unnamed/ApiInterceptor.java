/*
 * An OkHttp interceptor that rebuilds each outgoing request with two fixed headers and passes it
 * down the chain.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** Adds the JSON accept and browser user-agent headers to every feed and search request. */
public final class ApiInterceptor implements Interceptor {
    public final ApiServiceFactory factory;

    public ApiInterceptor(ApiServiceFactory factory) {
        this.factory = factory;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // header() replaces any value already set under the same name, so these two always win;
        // the incoming request object itself is left unchanged.
        Request request = chain.request().newBuilder()
                .header("Accept", "application/json")
                .header("User-Agent", "Mozilla/5.0 (Linux; Android 13) AppleWebKit/537.36 (KHTML, like Gecko) Mobile Safari/537.36")
                .build();
        return chain.proceed(request);
    }
}
