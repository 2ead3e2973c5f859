package unnamed

import android.view.View
import androidx.viewpager2.widget.ViewPager2

import java.lang.ref.SoftReference

import app.dialog3.PlayerBarFragment

class PlayerPageCallback(
    val fragmentRef: SoftReference<PlayerBarFragment>?
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        // Does nothing once the fragment has been collected.
        val fragment = fragmentRef?.get() ?: return
        // The bar shows only on page 0, and only when the presenter is not loading and
        // the first page has content; every other page hides it.
        if (position == 0) {
            val barListPresenter = fragment.presenter
            if (barListPresenter != null && barListPresenter.isLoading) {
                fragment.binding.barLayout.visibility = View.GONE
            }
            else if (fragment.isFirstPageEmpty()) {
                fragment.binding.barLayout.visibility = View.GONE
            }
            else {
                fragment.binding.barLayout.visibility = View.VISIBLE
            }
        }
        else {
            fragment.binding.barLayout.visibility = View.GONE
        }
    }
}
