/*
 * Mutable holder whose url starts empty and may be set to null.
 */
package unnamed

/** A TikTok link after its id was checked: the link itself, or the page it redirected to. */
class TikTokLink {
    @JvmField var url: String? = ""
}
