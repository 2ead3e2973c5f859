/*
 * Builds the Retrofit ApiService on an OkHttp client with 30-second read and connect timeouts, a
 * request interceptor and a cookie jar. Separately, it returns a copy of a cookie list with one
 * extra cookie appended.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public final class ApiFactory {
    public static ApiService createService() {
        ApiFactory factory = new ApiFactory();
        Retrofit.Builder baseUrl = new Retrofit.Builder().baseUrl(ApiConfig.BASE_URL);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        builder.readTimeout(30, timeUnit);
        builder.connectTimeout(30, timeUnit);
        builder.addInterceptor(new ApiInterceptor(new ApiServiceFactory()));
        builder.cookieJar(new VideoCacheHelper(24));
        // Converters are tried in the order they are added. Scalars comes first, so String and
        // primitive bodies go to it and other types fall through to Gson. The RxJava 3 adapter
        // lets service methods return reactive types.
        return baseUrl.client(builder.build()).addCallAdapterFactory(RxJava3CallAdapterFactory.create()).addConverterFactory(ScalarsConverterFactory.create()).addConverterFactory(GsonConverterFactory.create()).build().create(ApiService.class);
    }

    /**
     * Returns a new list holding the input cookies in order, then a cookie for path "/" named
     * accessAgeDisclaimerPH with value 1. The input list is left unchanged, and an existing cookie
     * of the same name is not removed.
     */
    public static ArrayList addAgeCookies(List<Cookie> originalList) {
        ArrayList arrayList = new ArrayList<>();
        arrayList.addAll(originalList);
        Cookie.Builder builder = new Cookie.Builder();
        builder.path("/");
        builder.domain("www.pornhub.com");
        builder.name("accessAgeDisclaimerPH");
        builder.value("1");
        arrayList.add(builder.build());
        return arrayList;
    }
}
