package unnamed

/** Speed of one download task (message 20): the task id and the formatted rate. */
data class ErrorMessage(@JvmField val rate: Long, @JvmField val label: String)
