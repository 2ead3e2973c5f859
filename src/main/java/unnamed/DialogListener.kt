/*
 * A fun interface, so a Kotlin lambda can serve as the listener.
 */
package unnamed

/** Told when a BaseDialogFragment has been dismissed. */
fun interface DialogListener {
    fun onDismissed()
}
