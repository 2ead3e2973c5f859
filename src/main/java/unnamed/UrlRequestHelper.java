/*
 * Static one-line wrappers around setters of android.net.http.UrlRequest.Builder, plus a factory
 * for the ad-services AdData.Builder. Each wrapper forwards its arguments unchanged and keeps no
 * state.
 */
package unnamed;

import android.adservices.common.AdData;
import android.net.http.UploadDataProvider;
import android.net.http.UrlRequest;

import java.util.concurrent.Executor;

public abstract class UrlRequestHelper {
   /**
    * Returns the same builder so calls can be chained; the other setter wrappers here return
    * nothing.
    */
   public static UrlRequest.Builder allowDirectExecutor(UrlRequest.Builder builder) {
      return builder.setDirectExecutorAllowed(true);
   }

   public static void setHttpMethod(UrlRequest.Builder builder, String method) {
      builder.setHttpMethod(method);
   }

   /**
    * The text is sent verbatim as the HTTP Range header; for example, bytes=100- asks for
    * everything from byte 100 on.
    */
   public static void addRangeHeader(UrlRequest.Builder builder, String range) {
      builder.addHeader("Range", range);
   }

   public static AdData.Builder newAdDataBuilder() {
      return new AdData.Builder();
   }

   public static void setUploadProvider(UrlRequest.Builder builder, UploadDataProvider provider, Executor executor) {
      builder.setUploadDataProvider(provider, executor);
   }

   public static void addUserAgentHeader(UrlRequest.Builder builder, String userAgent) {
      builder.addHeader("User-Agent", userAgent);
   }

   public static void addHeader(UrlRequest.Builder builder, String name, String value) {
      builder.addHeader(name, value);
   }
}
