package app.video.list

import app.base.MediaPermissionFragment
import unnamed.MediaItem5
import unnamed.VideoFolder

/**
 * Every hook here is a no-op, so subclasses override only those they need.
 */
abstract class VideoFolderBaseFragment : MediaPermissionFragment() {

    open fun setFolders(data: ArrayList<VideoFolder>) {

    }

    open fun scrollToTop() {

    }

    open fun onVideosAdded(videos: MutableList<MediaItem5>) {

    }

    open fun onRefreshRequested() {

    }
}
