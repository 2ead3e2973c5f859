/*
 * Shows a five-star rating dialog whose star images fill up to the tapped star, then acts on the
 * choice when the confirm control is tapped. initView collects the star views in order and resets
 * the rating, onClick updates the zero-based rating, and updateStars repaints every star from that
 * shared value. Confirming closes the dialog and, through the listener, sends a five-star rating
 * to rateApp or shows a feedback tip for lower ones.
 */
package app.dialog2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import app.audioplayer.SettingsActivity
import app.base.BaseDialogFragment
import q.p.x.v.u.w.ng.R
import unnamed.ArrowItemBaseBinding
import unnamed.rateApp

class RateDialog : BaseDialogFragment() {
    lateinit var binding: ArrowItemBaseBinding
    val stars = ArrayList<ImageView>()
    /**
     * Zero-based index of the chosen star, from 0 to 4, or -1 while no star is chosen.
     */
    var rating = -1
    var listener: SettingsActivity? = null

    override fun createContentView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?): View {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.xdialog_rxyate_uxys, viewGroup, false)
        return binding.root
    }

    override fun initView(view: View) {
        // Order matters, since updateStars fills stars by their index in this list.
        stars.add(binding.mLeftIv)
        stars.add(binding.mRightIv)
        stars.add(binding.mArrowIv)
        stars.add(binding.mThirdIv)
        stars.add(binding.mFourthIv)

        binding.mLeftIv.setOnClickListener(this)
        binding.mRightIv.setOnClickListener(this)
        binding.mArrowIv.setOnClickListener(this)
        binding.mThirdIv.setOnClickListener(this)
        binding.mFourthIv.setOnClickListener(this)

        // Resets the rating so a re-created view starts with every star empty.
        rating = -1
        updateStars()

        binding.mSecondTv.setOnClickListener(this)
        binding.mFirstTv.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if (v == null) return
        val id = v.id
        // When allowClick returns true the click is dropped, which guards against repeated taps
        // within 1000 ms.
        if (allowClick(id, 1000L, "rr")) return

        if (id == R.id.mStar1Iv) {
            rating = 0
            updateStars()
        }
        if (id == R.id.mStar2Iv) {
            rating = 1
            updateStars()
        }
        if (id == R.id.mStar3Iv) {
            rating = 2
            updateStars()
        }
        if (id == R.id.mStar4Iv) {
            rating = 3
            updateStars()
        }
        if (id == R.id.mStar5Iv) {
            rating = 4
            updateStars()
        }
        if (id == R.id.mRetryBt) {
            dismissQuietly()
        }
        if (id == R.id.mConfirmBt) {
            dismissQuietly()
            listener?.let {
                // The return leaves onClick, since let is inlined, so with no star chosen nothing
                // follows the dismiss.
                if (rating + 1 == 0) return

                // Only a five-star rating goes on to rateApp; lower ones show the feedback tip
                if (rating + 1 > 4) {
                    val rateOk = rateApp(it)
                    if (!rateOk) {
                        it.showToast(R.string.tips_do_rate_us_error, true)
                    }
                } else {
                    it.showToast(R.string.tips_rate_feedback, true)
                }
            }
        }
    }

    fun updateStars() {
        // Star i is filled when rating >= i, so rating 2 fills indices 0, 1 and 2, and rating -1
        // fills none.
        for (i in stars.indices) {
            if (rating >= i) {
                stars[i].setImageResource(R.drawable.xicon_rxvdate_sxvdtar_fxvdocus)
            } else {
                stars[i].setImageResource(R.drawable.xicon_rxvdate_sxvdtar_nxvdormal)
            }
        }
    }
}
