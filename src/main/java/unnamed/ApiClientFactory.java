package unnamed;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public final class ApiClientFactory {
    public static VideoApi createApi(InstagramCookieJar instagramCookieJar) {
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(ApiConfig.BASE_URL);
        OkHttpClient.Builder builder2 = new OkHttpClient.Builder();
        builder2.readTimeout(30, TimeUnit.SECONDS);
        builder2.connectTimeout(30, TimeUnit.SECONDS);
        // Redirects are not followed, so 3xx responses reach the caller unchanged.
        builder2.followRedirects(false);
        // Interceptors run in the order added: headers first, then the redirect check that turns a
        // redirect to the login page (the session cookies no longer hold) into an error.
        builder2.addInterceptor(new ApiInterceptor(new ApiServiceFactory()));
        builder2.addInterceptor(new RedirectInterceptor());
        builder2.cookieJar(instagramCookieJar);
        // Scalars is registered before Gson so String results come back as raw text, not parsed as
        // JSON.
        Retrofit build = builder.client(builder2.build())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return build.create(VideoApi.class);
    }
}
