package unnamed

/** A video list screen: row child clicks plus the results of operations on its videos. */
interface VideoOpListener : OnItemChildClickListener, FileChangeListener
