/*
 * Gives list fragments empty hooks for mini-player updates, loaded videos, scrolling to top and
 * item replacement, which subclasses override.
 */
package app.audio.list

import app.base.MediaPermissionFragment
import unnamed.MediaItem2

abstract class BaseListFragment : MediaPermissionFragment() {
    open fun onMiniPlayerUpdate() {
    }
    open fun onVideosLoaded(videos: List<MediaItem2>) {
    }
    open fun scrollToTop() {
    }
    open fun setItems(data: ArrayList<*>) {
    }
}
