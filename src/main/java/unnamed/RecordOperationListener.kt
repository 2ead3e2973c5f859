package unnamed

/** A screen that lists stored records (downloads, bookmarks, history) and is told the results of a requester's work on them. */
interface RecordOperationListener : BaseListener
