package unnamed

/** Progress of one download task (message 19): id, percent, bytes done, total, both formatted. */
data class ProgressDetailMessage(
    @JvmField val bytes: Long,
    @JvmField val count: Int,
    @JvmField val totalBytes: Long,
    @JvmField val elapsed: Long,
    @JvmField val label: String,
    @JvmField val detail: String,
)
