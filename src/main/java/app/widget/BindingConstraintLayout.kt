package app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import q.p.x.v.u.w.ng.R
import unnamed.LayoutBinding

/**
 * Inflates the layout with attachToRoot true, so the bound views become direct children of this
 * layout.
 */
class BindingConstraintLayout : ConstraintLayout {

    lateinit var binding: LayoutBinding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributes: AttributeSet?) : super(context, attributes) {
        val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(inflater, R.layout.xlayout_txyab_rxyed_dxyot, this, true)
    }

    /**
     * Returns null if the inflated layout has no view with this id.
     */
    fun getRealView(): ImageView? = findViewById<ImageView>(R.id.mRedIv)
}
