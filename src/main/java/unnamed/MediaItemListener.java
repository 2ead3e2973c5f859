/*
 * Callback notified when either a MediaItem5 or a MediaItem2 is selected.
 */
package unnamed;

public interface MediaItemListener {
    void onMediaItem5Selected(MediaItem5 item);

    void onMediaItem2Selected(MediaItem2 item);

}
