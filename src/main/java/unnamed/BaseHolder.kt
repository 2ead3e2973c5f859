/*
 * Subclasses put their work in bind, which must cope with a null target.
 */
package unnamed

import java.lang.ref.SoftReference

/**
 * A task posted to a view or handler for one target (a screen, a tab controller, a menu): the
 * target is held softly, so a pending task does not keep it alive, and run() hands it (or null,
 * once collected) to bind.
 */
abstract class BaseHolder(target: Any?) : Runnable {
    /**
     * The reference is taken at construction, so the target is fixed when the task is made, not
     * when it runs.
     */
    private val targetRef = SoftReference(target)

    override fun run() {
        bind(targetRef.get())
    }

    abstract fun bind(target: Any?)
}
