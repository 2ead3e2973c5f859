package app.video.list

class DefaultSortOption : VideoListFragment() {


    /**
     * The playlist id is whatever sortCode currently holds.
     */
    override fun getPlaylistId(): Int {
        return sortCode
    }

    var sortCode = -345984761

}
