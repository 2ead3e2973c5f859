/*
 * Two nullable text fields that start empty rather than null.
 */
package unnamed

/** A Snapchat link with the spotlight id found in it (after up to two redirect hops). */
class SnapchatLink {
    @JvmField var id: String? = ""
    @JvmField var url: String? = ""
}
