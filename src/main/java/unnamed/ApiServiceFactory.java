/*
 * Builds the ApiService through Retrofit on an OkHttp client that has 30-second read and connect
 * timeouts and an ApiInterceptor, with RxJava3 call adapters and converters for scalars and Gson.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public final class ApiServiceFactory {
    public static ApiService createApiService() {
        ApiServiceFactory factory = new ApiServiceFactory();
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(ApiConfig.BASE_URL);
        OkHttpClient.Builder readTimeout = new OkHttpClient.Builder().readTimeout(30L, TimeUnit.SECONDS);
        TimeUnit timeUnit = TimeUnit.SECONDS;
        // Retrofit tries converter factories in the order they were registered, so plain strings
        // and primitives go to the scalars converter before Gson sees them. Each call builds a new
        // client and a new service instance.
        return builder.client(readTimeout.connectTimeout(30L, timeUnit).addInterceptor(new ApiInterceptor(factory)).build()).addCallAdapterFactory(RxJava3CallAdapterFactory.create()).addConverterFactory(ScalarsConverterFactory.create()).addConverterFactory(GsonConverterFactory.create()).build().create(ApiService.class);
    }
}
