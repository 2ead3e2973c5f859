/*
 * Scrolls the sheet's recyclerView to index.element. The value is read when run() executes, so
 * changes to the shared IntRef made before then take effect.
 */
package unnamed

import kotlin.jvm.internal.Ref

internal class ScrollRunnable(
  private val sheet: PlaylistBottomSheet,
  private val index: Ref.IntRef,
  private val variant: Int,
) : Runnable {
  override fun run() {
    if (variant == 0) {
      sheet.binding.recyclerView.scrollToPosition(index.element)
    } else {
      sheet.binding.recyclerView.scrollToPosition(index.element)
    }
  }
}
