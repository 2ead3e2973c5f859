package app.audio.list

import app.base.MediaPermissionFragment

/**
 * Every hook defaults to a no-op, so subclasses override only the ones they need.
 */
abstract class BaseListFragment : MediaPermissionFragment() {
    open fun onMiniPlayerUpdate() {
    }
    open fun onVideosLoaded(videos: List<*>) {
    }
    open fun scrollToTop() {
    }
    open fun setItems(data: ArrayList<*>) {
    }
}
