package unnamed

import java.lang.ref.SoftReference

/**
 * Download task manager, single instance
 */
object DownloadManager {
    /**
     * source is the monitor for every operation below. lock maps "Task_<id>" keys to running
     * tasks, and latch holds the listeners.
     */
    val registry: ImpressionHolder = ImpressionHolder().apply {
        source = Any()
        lock = HashMap<String, DownloadTask>()
        latch = TaskHolder(18)
    }

    /**
     * Cancel task
     */
    fun cancelTask(id: Long) {
        synchronized(registry.source) {
            // Ids of zero or less are ignored.
            if (id > 0) {
                val key = "Task_$id"
                (registry.lock as HashMap<String, DownloadTask>).remove(key)?.apply {
                    synchronized(lock) {
                        removeRequested = true
                        cancelled = true
                        disconnect()
                    }
                    MediaUtils.delete(id)
                } ?: run {
                    VideoCacheHelper.deleteDownload(id, key)
                    MediaUtils.delete(id)
                }
            }
        }
    }

    /**
     * Start a single download task
     * @param id Long Download ID
     */
    fun startTask(id: Long) {
        synchronized(registry.source) {
            if (id > 0) {
                val key = "Task_$id"
                (registry.lock as HashMap<String, DownloadTask>)[key]?.let { task ->
                    synchronized(task.lock) {
                    }
                }
                // The handler is created lazily on the main looper. Without an app context, no
                // task is started.
                if (registry.timeUnit == null) {
                    ContextHolder.getAppContext()?.let { ctx ->
                        registry.timeUnit = MessageDispatchHandler(registry, ctx.mainLooper)
                    }
                }
                (registry.timeUnit as MessageDispatchHandler?)?.let { handler ->
                    val weakRef = SoftReference(handler)
                    val task = DownloadTask(weakRef, key, id)
                    (registry.lock as HashMap<String, DownloadTask>)[key] = task
                    // The task runs on the computation scheduler, and results are delivered on the
                    // main thread.
                    RxObservable.create(task)
                        .map(MultiTypeDispatcher.SELECTOR_15)
                        .observeOn(MainScheduler.mainThread())
                        .subscribeOn(RxSchedulers.computationScheduler)
                        .subscribe(MultiTypeDispatcher.SELECTOR_16, CrashReportingTask(task, 21))
                }
            }
        }
    }

    /**
     * Stop a single download task
     * @param id Long Download ID
     */
    fun stopTask(id: Long) {
        synchronized(registry.source) {
            if (id > 0) {
                val key = "Task_$id"
                (registry.lock as HashMap<String, DownloadTask>).remove(key)?.let { task ->
                    synchronized(task.lock) {
                        task.cancelled = true
                        task.disconnect()
                        // Errors from stopping or closing the parser are swallowed, so the task
                        // still counts as stopped.
                        try {
                            task.videoParser?.callAttr("stop")
                            task.videoParser?.close()
                        } catch (_: Throwable) {
                        }
                    }
                }
            }
        }
    }

    /**
     * Add download progress listener
     * @param obj Listener object
     */
    fun addListener(obj: DownloadCallback) {
        synchronized(registry.source) {
            // Listeners are stored as soft references, under both the registry monitor and the
            // listener lock.
            val holder = registry.latch as TaskHolder
            synchronized(holder.listenerLock) {
                (holder.listeners as ArrayList<Any>).add(SoftReference(obj))
            }
        }
    }

    /**
     * Remove download progress listener
     * @param obj Listener object
     */
    fun removeListener(obj: DownloadCallback) {
        synchronized(registry.source) {
            (registry.latch as TaskHolder).removeListener(obj)
        }
    }
}
