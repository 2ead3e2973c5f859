/*
 * Builds request URLs and parameter maps for paged video listings and searches and sends each
 * through an ApiService, returning the Observable<String> it yields. The service and the shared
 * repository from getInstance are both held by soft references. Either can be collected under
 * memory pressure and is rebuilt on the next call. Searches ask for 25 items at a time and send
 * private=false or nsfw=false.
 */
package unnamed;

import i0.L0.a.u.L;
import io.reactivex.rxjava3.core.Observable;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public final class VideoRepository {

    /**
     * Null until getService first runs, then replaced whenever the service it pointed to is gone.
     */
    public SoftReference<ApiService> serviceRef;

    // Lazily creates the service and keeps it only softly reachable
    public final ApiService getService() {
        SoftReference<ApiService> ref = this.serviceRef;
        ApiService service;
        if (ref == null) {
            service = ApiServiceFactory.createApiService();
            this.serviceRef = new SoftReference<>(service);
        } else {
            // The garbage collector may have cleared the referent, so get() can return null; a new
            // service is then built and stored.
            service = ref.get();
            if (service == null) {
                service = ApiServiceFactory.createApiService();
                this.serviceRef = new SoftReference<>(service);
            }
        }
        return service;
    }

    public final Observable<String> searchNonLive(int page, String keyword) {
        String searchUrl = L.gp();

        HashMap<String, Object> params = new HashMap<>();
        // Public, non-live results matching keyword, 25 per page, with page passed through
        // unchanged.
        params.put("private", Boolean.FALSE);
        params.put("limit", 25);
        params.put("page", page);
        params.put("flags", "no_live");
        params.put("search", keyword);
        // Limits each result to these comma-separated fields: thumbnails in four sizes, views, id,
        // duration, title and owner name.
        params.put("fields", "thumbnail_360_url,views_total,id,duration,thumbnail_240_url,thumbnail_480_url,thumbnail_720_url,title,owner.username");

        ApiService service = getService();
        return service.fetchWithParams(searchUrl, params);
    }

    public final Observable<String> searchByTrending(int length, String baseUrl) {
        HashMap<String, Object> params = new HashMap<>();
        StringBuilderUtils.putTwo(length, (HashMap) params, "start", 25, "count");
        params.put("sort", "-trending");
        params.put("skipCount", Boolean.TRUE);
        params.put("nsfw", Boolean.FALSE);

        // baseUrl and ITEMS_PATH are joined with nothing between them, so any separator must come
        // from one of them.
        String url = baseUrl + ApiPaths.ITEMS_PATH;
        return getService().fetchWithParams(url, params);
    }

    public final Observable<String> fetchByPage(int page, String baseUrl) {
        // Builds baseUrl + ITEMS_PATH + "/" + page; for page 3 the URL ends in /3.
        StringBuilder sb = StringBuilderUtils.newBuilderWith(baseUrl);
        sb.append(ApiPaths.ITEMS_PATH);
        sb.append("/");
        sb.append(page);
        String url = sb.toString();
        return getService().get(url);
    }

    public final Observable<String> fetchByUrl(String url) {
        return getService().get(url);
    }

    public final Observable<String> searchByViews(int length, String baseUrl, String term) {
        String url = StringBuilderUtils.newBuilderWith(baseUrl)
                .append(ApiPaths.SEARCH_PATH)
                .toString();

        // Starts from a map holding search=term, then adds the start and count entries, the sort
        // key and the filters.
        HashMap<String, Object> params = (HashMap) StringBuilderUtils.singletonMap("search", term);
        StringBuilderUtils.putTwo(length, (HashMap) params, "start", 25, "count");
        params.put("sort", "-views");
        params.put("skipCount", Boolean.TRUE);
        params.put("nsfw", Boolean.FALSE);

        return getService().fetchWithParams(url, params);
    }

    /**
     * Soft reference to the VideoRepository that getInstance hands out.
     */
    public static SoftReference sharedServiceRef;

    // The shared repository, kept only softly reachable like its service
    public static VideoRepository getInstance() {
        VideoRepository repository = sharedServiceRef == null ? null : (VideoRepository) sharedServiceRef.get();
        // After collection a fresh repository is made, and its service is only rebuilt on first
        // use.
        if (repository == null) {
            repository = new VideoRepository();
            sharedServiceRef = new SoftReference<>(repository);
        }
        return repository;
    }
}
