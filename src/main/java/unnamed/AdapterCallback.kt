/*
 * One call that lets the screen start the video the user approved.
 */
package unnamed

/** Told when the user accepts the explore disclaimer for a video, so that video may play. */
interface AdapterCallback {
    fun onPlayAuthorized(bean: VideoInfo3)
}
