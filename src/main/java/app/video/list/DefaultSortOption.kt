/*
 * Exposes the mutable sortCode as this VideoListFragment's playlistId.
 */
package app.video.list

class DefaultSortOption : VideoListFragment() {


    override val playlistId: Int
        get() {
            return sortCode
        }

    var sortCode = -345984761

}
