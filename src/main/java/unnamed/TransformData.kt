/*
 * Plain mutable holder; all three strings start empty and, being non-null types, can never be
 * null.
 */
package unnamed

/**
 * A Snapchat page to resolve: `url` is fetched, the story whose id appears in `host` is picked from
 * the page's embedded JSON, and `playUrl` is the page link the result (a PageMediaInfo) points back to.
 */
class TransformData {
    @JvmField var url: String = ""
    @JvmField var playUrl: String = ""
    @JvmField var host: String = ""
}
