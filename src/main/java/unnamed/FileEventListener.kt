/*
 * These methods have no default bodies, so an implementer must define all three. onFileMoved
 * passes the old path, the new path and the new name separately.
 */
package unnamed

/**
 * A page told by BroadcastActionReceiver that a media file changed: a new thumbnail, a file gone,
 * or a file moved or renamed (BaseFragment has the no-op defaults).
 */
interface FileEventListener {
    fun onFileChanged(targetId: Long, path: String)
    fun onPathChanged(targetId: Long, path: String)
    fun onFileMoved(targetId: Long, oldPath: String, newPath: String, newName: String)
}
