/*
 * Serves as the OkHttp cookie jar for Instagram requests and lazily builds the VideoApi client
 * that uses it. The process-wide jar and each jar's client sit behind soft references, so both are
 * rebuilt on demand once the garbage collector clears them. Outgoing requests get each non-null
 * entry of the cookies map, whatever the URL, while incoming cookies go into ListCache per host
 * instead of that map.
 */
package unnamed;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public final class InstagramCookieJar implements ApiConfig, CookieJar {
    public HashMap cookies;
    public SoftReference cachedClientRef;
    public static SoftReference sharedRef;

    /** The one cookie jar the Instagram requests share; rebuilt when its soft reference was cleared. */
    public static synchronized InstagramCookieJar shared() {
        // A never-set reference and a cleared one both leave jar null; the method lock keeps
        // concurrent callers from building two jars.
        InstagramCookieJar jar = sharedRef == null ? null : (InstagramCookieJar) sharedRef.get();
        if (jar == null) {
            jar = new InstagramCookieJar();
            sharedRef = new SoftReference(jar);
        }
        return jar;
    }

    public final VideoApi getClient() {
        SoftReference softReference = this.cachedClientRef;
        VideoApi api;
        // A never-created client and a cleared one both come from ApiClientFactory with this jar
        // and replace the cached reference.
        if (softReference == null) {
            api = ApiClientFactory.createApi(this);
            this.cachedClientRef = new SoftReference(api);
        } else {
            VideoApi cachedApi = (VideoApi) softReference.get();
            if (cachedApi == null) {
                api = ApiClientFactory.createApi(this);
                this.cachedClientRef = new SoftReference(api);
            } else {
                api = cachedApi;
            }
        }

        return api;
    }

    @Override
    public final List loadForRequest(HttpUrl httpUrl) {
        ArrayList arrayList = new ArrayList();
        HashMap hashMap = this.cookies;
        // Without a cookies map the request goes out with an empty list.
        if (hashMap != null) {
            Iterator it = hashMap.keySet().iterator();
            while (it.hasNext()) {
                String name = (String) it.next();
                String value = (String) this.cookies.get(name);
                if (value != null) {
                    Cookie.Builder builder = new Cookie.Builder();
                    builder.name(name);
                    builder.value(value);
                    builder.path("/");
                    builder.domain("www.instagram.com");
                    arrayList.add(builder.build());
                }
            }
        }
        return arrayList;
    }

    @Override
    public final void saveFromResponse(HttpUrl httpUrl, List list) {
        String host = httpUrl.host();
        if (MediaUtils.isEmpty(host)) {
            return;
        }
        // An empty list leaves any earlier entry for the host untouched rather than overwriting
        // it.
        if (list.isEmpty()) {
            return;
        }
        synchronized (ListCache.lock) {
            ListCache.cache.put(host, list);
        }
    }
}
