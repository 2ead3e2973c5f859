/*
 * Builds service URLs by appending fixed relative paths to ApiConfig.baseUrl(), which always ends
 * in a slash.
 */
package unnamed

/** Paths and addresses of the feed, search and post services, under ApiConfig.baseUrl(). */
object ApiPaths {
    const val ITEMS_PATH = "api/items"
    const val SEARCH_PATH = "api/search"

    @JvmStatic
    val graphQlUrl: String
        get() = ApiConfig.baseUrl() + "api/graphql/query/"

    @JvmStatic
    val postUrl: String
        get() = ApiConfig.baseUrl() + "api/post/"

    /** Formatted with the post's decoded id. */
    @JvmStatic
    val infoUrlFormat: String
        get() = ApiConfig.baseUrl() + "api/media/%s/info/"
}
