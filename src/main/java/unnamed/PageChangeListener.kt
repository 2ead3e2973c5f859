/*
 * Only page selection is forwarded; scroll callbacks keep the base defaults, and a null reference
 * or a collected host makes the call a no-op.
 */
package unnamed

import androidx.viewpager2.widget.ViewPager2
import java.lang.ref.SoftReference

/**
 * Passes the pager's page selection on to the page host, held softly; without a host it only
 * serves as the pager's callback.
 */
class PageChangeListener(private val hostRef: SoftReference<out PageEventListener>? = null) :
    ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        hostRef?.get()?.onPageSelected(position)
    }
}
