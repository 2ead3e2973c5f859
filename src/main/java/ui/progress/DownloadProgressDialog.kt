/*
 * Shows a loading dialog whose progress view is visible, with a CountDownHandler running, only
 * when the "extra_flag" argument is true or absent. onCreate reads the flag, initView sets the
 * visibility and starts the handler, and onDestroyView and onDetach both cancel and clear it.
 */
package ui.progress

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.base.BaseDialogFragment
import java.lang.ref.SoftReference
import q.p.x.v.u.w.ng.R
import unnamed.CountDownHandler
import unnamed.DownloadProgressBinding

class DownloadProgressDialog : BaseDialogFragment() {

    lateinit var binding: DownloadProgressBinding
    var showProgress = false
    var countDownTimer: CountDownHandler? = null


    override fun createContentView(inflater: LayoutInflater, parent: ViewGroup?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.xdialog_dxyownload_pxyarse_lxyoading, parent, false)
        return binding.root
    }

    override fun initView(contentView: View) {
        if (showProgress) {
            binding.progressView.visibility = View.VISIBLE
            // The handler gets only a SoftReference to the dialog, so it does not hold the
            // fragment strongly.
            countDownTimer = CountDownHandler(SoftReference(this))
            countDownTimer!!.start()
        } else {
            binding.progressView.visibility = View.GONE
        }
    }


    override fun onClick(v: View?) {

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showProgress = arguments?.getBoolean("extra_flag", true) ?: true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * Cancelling here is harmless when onDestroyView already ran, since the null check then skips
     * the call.
     */
    override fun onDetach() {
        super.onDetach()
        countDownTimer?.cancel()
        countDownTimer = null
    }


}
