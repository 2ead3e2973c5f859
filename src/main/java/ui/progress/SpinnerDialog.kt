/*
 * Shows a dialog with an image spinning one turn per second, without end, at constant speed.
 * initView creates and starts the rotation animator when none exists, and onDestroyView pauses and
 * drops it, so each new view gets a fresh animator.
 */
package ui.progress

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.base.BaseDialogFragment
import q.p.x.v.u.w.ng.R
import unnamed.AnimatorUtils
import unnamed.SingleImageBinding

class SpinnerDialog : BaseDialogFragment() {
    lateinit var binding: SingleImageBinding
    var spinnerAnimator: ObjectAnimator? = null


    override fun createContentView(inflater: LayoutInflater, parent: ViewGroup?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.xdialog_sxyimple_lxyoading_txywo, parent, false)
        return binding.root
    }

    override fun initView(contentView: View) {
        // This is a no-op while the animator is null, which it is after every onDestroyView.
        spinnerAnimator?.resume()
        if (spinnerAnimator == null) {
            // The rotation runs from 0 to 359 degrees, so each 1000 ms cycle is one nearly full
            // turn.
            spinnerAnimator = ObjectAnimator.ofFloat(binding.imageView, "rotation", 0f, 359f).apply {
                repeatCount = ValueAnimator.INFINITE
                duration = 1000L
                AnimatorUtils.setLinearInterpolator(this)
                start()
            }
            binding.imageView.visibility = View.VISIBLE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.imageView.visibility = View.GONE
        spinnerAnimator?.pause()
        spinnerAnimator = null
    }


}
