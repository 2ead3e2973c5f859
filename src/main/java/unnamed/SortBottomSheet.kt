package unnamed

import android.view.View
import androidx.fragment.app.FragmentActivity
import unnamed.OnSortChangeListener
import q.p.x.v.u.w.ng.R

class SortBottomSheet constructor(context: FragmentActivity, val sortType: Int, val initialDescending: Boolean) : BaseBottomSheetDialog2(context, R.style.SimpleBottomSheet) {
    lateinit var binding: RewardCardBinding

    var listener: OnSortChangeListener? = null

    // 0 = name, 1 = date, 2 = size, 3 = length
    var currentSort = 1
    var descending = false

    override fun createContentView(): View {
        binding = RewardCardBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setupViews() {
        binding.run {
            thirdLayout.setOnClickListener(this@SortBottomSheet)
            firstLayout.setOnClickListener(this@SortBottomSheet)
            sixthLayout.setOnClickListener(this@SortBottomSheet)
            secondLayout.setOnClickListener(this@SortBottomSheet)
            fourthLayout.setOnClickListener(this@SortBottomSheet)
            fifthLayout.setOnClickListener(this@SortBottomSheet)
            actionButton.setOnClickListener(this@SortBottomSheet)
        }
        // Runs after the click listeners are attached, so the icons and texts show the
        // constructor's field and direction before the first tap.
        updateSort(sortType, initialDescending)
    }

    override fun onClick(v: View?) {
        if (v == null) {
            return
        }

        v.run {
            if (id == R.id.mNameLl) {
                // Choosing a field keeps the current direction; only the two order rows change it.
                updateSort(0, descending)
            }
            if (id == R.id.mDateLl) {
                updateSort(1, descending)
            }
            if (id == R.id.mSizeLl) {
                updateSort(2, descending)
            }
            if (id == R.id.mLengthLl) {
                updateSort(3, descending)
            }
            // The order rows keep the current field and only set the direction.
            if (id == R.id.mOrderALl) {
                updateSort(currentSort, false)
            }
            if (id == R.id.mOrderBLl) {
                updateSort(currentSort, true)
            }
            if (id == R.id.mBottomTv) {
                // Nothing is reported before this button; earlier taps only update the sheet's own
                // state.
                dismiss()
                listener?.let {
                    (it as SortChangeHandler).onSortChanged(currentSort, descending)
                }
            }
        }
    }

    /**
     * Stores the field and direction, then repaints. Exactly one of the four field icons gets the
     * selected image, and the two texts describe that field. A value outside 0..3 leaves every
     * field icon unselected and the texts unchanged.
     */
    fun updateSort(sort: Int, descending: Boolean) {
        currentSort = sort
        this.descending = descending

        binding.run {
            if (sort == 0) {
                thirdIcon.setImageResource(R.drawable.xicon_mxvdenu_sxvdort_sxvdelect)
                firstText.setText(R.string.des_sort_name_a)
                secondText.setText(R.string.des_sort_name_b)
            } else {
                thirdIcon.setImageResource(R.drawable.xicon_mxvdenu_sxvdort_uxvdnselect)
            }
            if (sort == 1) {
                firstIcon.setImageResource(R.drawable.xicon_mxvdenu_sxvdort_sxvdelect)
                firstText.setText(R.string.des_sort_date_a)
                secondText.setText(R.string.des_sort_date_b)
            } else {
                firstIcon.setImageResource(R.drawable.xicon_mxvdenu_sxvdort_uxvdnselect)
            }
            if (sort == 2) {
                sixthIcon.setImageResource(R.drawable.xicon_mxvdenu_sxvdort_sxvdelect)
                firstText.setText(R.string.des_sort_size_a)
                secondText.setText(R.string.des_sort_size_b)
            } else {
                sixthIcon.setImageResource(R.drawable.xicon_mxvdenu_sxvdort_uxvdnselect)
            }
            if (sort == 3) {
                secondIcon.setImageResource(R.drawable.xicon_mxvdenu_sxvdort_sxvdelect)
                firstText.setText(R.string.des_sort_length_a)
                secondText.setText(R.string.des_sort_length_b)
            } else {
                secondIcon.setImageResource(R.drawable.xicon_mxvdenu_sxvdort_uxvdnselect)
            }
            // fourthIcon marks ascending and fifthIcon descending; exactly one of them is
            // selected.
            if (descending) {
                fourthIcon.setImageResource(R.drawable.xicon_mxvdenu_sxvdort_uxvdnselect)
                fifthIcon.setImageResource(R.drawable.xicon_mxvdenu_sxvdort_sxvdelect)
            } else {
                fourthIcon.setImageResource(R.drawable.xicon_mxvdenu_sxvdort_sxvdelect)
                fifthIcon.setImageResource(R.drawable.xicon_mxvdenu_sxvdort_uxvdnselect)
            }
        }
    }
}
