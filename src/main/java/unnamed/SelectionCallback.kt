/*
 * Receives the picked items already split into three lists by kind.
 */
package unnamed

/** Told which videos, images and audios the user picked in MediaPickerBottomSheet. */
interface SelectionCallback {
    fun onMediaSelected(videos: ArrayList<MediaItem6>, images: ArrayList<MediaItem6>, audios: ArrayList<MediaItem6>)
}
