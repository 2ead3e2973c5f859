/*
 * Runs synchronously on the subscribing thread. Any failure of the DownloadManager call goes to
 * onError, so a failed action emits no id.
 */
package unnamed

/**
 * Runs one action on a queued download in the background: 1 deletes it (task and record),
 * 2 pauses it, 3 starts or resumes it. Emits the task id as text when done.
 */
class TaskActionSource(@JvmField val taskId: Long, @JvmField val action: Int) : EmitterSource<Any> {
    override fun subscribe(emitter: Emitter<Any>) {
        try {
            when (action) {
                // Any action other than 1 and 2, 0 included, starts the task.
                1 -> DownloadManager.cancelTask(taskId)
                2 -> DownloadManager.stopTask(taskId)
                else -> DownloadManager.startTask(taskId)
            }
            emitter.onNext(taskId.toString())
            emitter.onComplete()
        } catch (throwable: Throwable) {
            emitter.onError(throwable)
        }
    }
}
