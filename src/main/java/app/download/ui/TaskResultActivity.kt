/*
 * Shows how queueing downloads went. initViews inflates the layout and wires both buttons as click
 * targets. initData reads the two counts from the intent, chooses the error or success texts and
 * tries to place a native ad. onPreRegister tries the ad again, and loadAd leaves a slot that
 * already has a child alone.
 */
package app.download.ui

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.base.BaseActivity
import java.lang.ref.SoftReference
import q.p.x.v.u.w.ng.R
import unnamed.NativeAdDisplayTask
import unnamed.NativeAdManager
import unnamed.TaskDoResultActivityBinding

/**
 * Result of queueing downloads from a parsed link: how many tasks were added (extra_num_success)
 * and how many failed (extra_num_failed); the button opens the downloads screen.
 */
class TaskResultActivity : BaseActivity() {
    private lateinit var binding: TaskDoResultActivityBinding

    override fun getNavigationBarColorRes(): Int = R.color.bg_gray

    override fun initViews() {
        binding = bindContentView(R.layout.xactivity_txyasked_dxyo_rxyesult) as TaskDoResultActivityBinding
        binding.mAllowBt.setOnClickListener(this)
        // mViewsTv is looked up by id and may be absent. In that case only mAllowBt gets a click
        // listener.
        binding.root.findViewById<View>(R.id.mViewsTv)?.setOnClickListener(this)
        registerActionReceiver()
    }

    override fun initData() {
        // A missing intent or missing extra both count as 0.
        val success = intent?.getIntExtra("extra_num_success", 0) ?: 0
        val failed = intent?.getIntExtra("extra_num_failed", 0) ?: 0
        // The error texts appear only when nothing succeeded. For example, 0 added and 3 failed
        // shows error2 with (3). 2 added and 3 failed still shows success2 with (2), and 0 and 0
        // also takes the success branch.
        if (failed > 0 && success == 0) {
            binding.fDurationTv.setText(R.string.des_task_do_result_error)
            binding.fBottomTv.text = getString(R.string.des_task_do_result_error2) + " (" + failed + ")"
        } else {
            binding.fDurationTv.setText(R.string.des_task_do_result_success)
            binding.fBottomTv.text = getString(R.string.des_task_do_result_success2) + " (" + success + ")"
        }
        // When present, the second button always reads bt_ok, whichever branch ran.
        binding.root.findViewById<TextView>(R.id.mViewsTv)?.setText(R.string.bt_ok)
        loadAd()
    }

    /** Places a native ad in the result screen's ad slot when one is ready. */
    fun loadAd() {
        // Returns early unless NativeAdManager allows a native ad and has one ready, and the slot
        // mAdFl is still empty.
        if (!NativeAdManager.canShowNativeAd(-1, false, false)) return
        if (!NativeAdManager.isNativeReady()) return
        if (binding.mAdFl.childCount > 0) return
        // The task gets the slot and the activity only through soft references, so it does not
        // hold them strongly.
        val task = NativeAdDisplayTask(SoftReference(binding.mAdFl), SoftReference(this), 0)
        NativeAdManager.showNativeAd(binding.mAdFl, 5, "nresult", this, -1, -1, task)
    }

    override fun onPreRegister() {
        loadAd()
    }

    override fun onClick(view: View?) {
        super.onClick(view)
        val id = view?.id ?: return
        // A true result from canShowTagged for this id, 1000L and tag task_result ends handling,
        // so the click does nothing.
        if (canShowTagged(id, 1000L, "task_result")) return
        if (id == R.id.mAllowBt) {
            // Opens the download list and finishes this screen, so going back from the list does
            // not return here.
            startActivity(Intent(this, DownloadListActivity::class.java))
            finish()
        } else if (id == R.id.mViewsTv) {
            finish()
        }
    }
}
