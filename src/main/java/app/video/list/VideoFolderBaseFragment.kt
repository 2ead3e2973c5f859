/*
 * Gives folder screens a shared base: setFolders, scrollToTop, onVideosAdded and
 * onRefreshRequested do nothing unless a subclass overrides them.
 */
package app.video.list

import app.base.MediaPermissionFragment
import unnamed.FileChangeListener
import unnamed.VideoFolder

abstract class VideoFolderBaseFragment : MediaPermissionFragment(), FileChangeListener {

    open fun setFolders(data: ArrayList<VideoFolder>) {

    }

    open fun scrollToTop() {

    }

    open fun onVideosAdded(videos: List<*>) {

    }

    /**
     * Explicitly forwards to MediaPermissionFragment's implementation and adds nothing of its own.
     */
    override fun onSelectionChanged(count: Int) {
        super<MediaPermissionFragment>.onSelectionChanged(count)
    }

    open fun onRefreshRequested() {

    }
}
