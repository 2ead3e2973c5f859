/*
 * A mutable holder whose playlistId stays 0 until a sender sets it.
 */
package unnamed

/** Emitted once a video has been added to a playlist: the playlist that now holds it. */
class PlaylistAddResult {
    var playlistId: Int = 0
}
