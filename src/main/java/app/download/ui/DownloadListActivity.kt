/*
 * Hosts a MediaTabsFragment inside the layout's container and finishes when the back control is
 * clicked. initData swaps out any tabs fragment already registered under its tag before adding a
 * fresh one.
 */
package app.download.ui

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.base.MediaPermissionActivity
import media.tabs.MediaTabsFragment
import q.p.x.v.u.w.ng.R
import unnamed.ImageFrameBinding

/**
 * Media page.
 */
class DownloadListActivity : MediaPermissionActivity() {

    private lateinit var binding: ImageFrameBinding

    override fun getNavigationBarColorRes(): Int {
        return R.color.bg_gray
    }

    override fun initViews() {
        binding = bindContentView(R.layout.xactivity_dxyownload_lxyist) as ImageFrameBinding
        binding.iconImage.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        super.onClick(view)
        if (view == null) return
        val id: Int = view.id
        // Clicks are dropped when canShowTagged returns true for this id.
        if (canShowTagged(id, 1000L, "dl")) return
        if (id == R.id.mBackIv) {
            finish()
        }
    }

    override fun initData() {
        binding.containerFrame.removeAllViews()
        val tabsTag: String = "tt_" + MediaTabsFragment::class.java.name
        val fm: FragmentManager = supportFragmentManager
        val ft: FragmentTransaction = fm.beginTransaction()
        // Removing an already-added fragment with this tag keeps a restored copy from sitting
        // under the new one.
        val frag: Fragment? = fm.findFragmentByTag(tabsTag)
        if (null != frag && frag.isAdded) {
            ft.remove(frag)
        }
        val tabs = MediaTabsFragment()
        ft.add(R.id.mContainerFl, tabs, tabsTag)
        // Commits even after state was saved, at the cost of losing this transaction if state is
        // later restored.
        ft.commitAllowingStateLoss()
    }

    override fun onMediaResult(allGranted: Boolean) {}
}
