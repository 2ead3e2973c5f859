/*
 * Declares fetchIds, which returns an Ids wrapping one nullable installId string.
 */
package unnamed

/** Gives the ids this installation reports under. */
interface InstallIdProvider {
    fun fetchIds(): Ids

    /** The ids of this installation; installId is the crash-reporting install id. */
    class Ids(@JvmField val installId: String?)
}
