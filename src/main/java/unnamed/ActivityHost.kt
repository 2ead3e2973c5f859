/*
 * A single callback a screen implements so the ad code can ask it to fill its ad slot again.
 */
package unnamed

/** A screen that hosts a native ad slot; the ad task asks it to load the next ad after one is closed. */
interface ActivityHost {
    fun loadAd()
}
