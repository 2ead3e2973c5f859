/*
 * One call that asks the screen to fill its ad slot again.
 */
package unnamed

/** A screen whose native ad slot can be filled again (DownloadHomeFragment). */
interface AdReloadListener {
    fun reloadAd()
}
