/*
 * Callback that receives a MediaItem5 together with a string.
 */
package unnamed;

public interface MessageCallback {
    void onMessage(MediaItem5 mediaItem5, String str);
}
