/*
 * Declares three callbacks that each receive one MediaItem2 and return nothing.
 */
package unnamed

/** Audio item events from the mini player a list page may take. */
interface MiniPlayerListener {
    fun onAudioEventA(audio: MediaItem2)
    fun onAudioEventB(audio: MediaItem2)
    fun onAudioEventC(audio: MediaItem2)
}
