package unnamed

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import q.p.x.v.u.w.ng.R

/**
 * Every item must be a ConfigValue2 shown with one layout; any other item type fails the cast in
 * bindViewHolder.
 */
class FormatAdapter(items: ArrayList<Any>) : BaseListAdapter(items) {
    /**
     * -1 is opaque white as an ARGB int, and it stays the text color until loadColors runs.
     */
    var defaultTextColor: Int = -1
    var selectedTextColor: Int = -1

    fun loadColors(activity: BaseActivity) {
        defaultTextColor = ContextCompat.getColor(activity, R.color.text_main_black)
        selectedTextColor = ContextCompat.getColor(activity, R.color.white)
    }

    override fun createViewHolder(view: View): RecyclerView.ViewHolder {
        return TitleViewHolder(view)
    }

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, `object`: Any, position: Int) {
        val titleViewHolder = viewHolder as TitleViewHolder
        val configValue2 = `object` as ConfigValue2
        if (titleViewHolder.titleView != null) {
            titleViewHolder.titleView?.setText(configValue2.value)
        }

        // Each branch sets both the text color and the background, because recycled holders
        // otherwise keep the previous item's look. Enabled items get white text on the focus
        // background.
        if (configValue2.enabled) {
            if (titleViewHolder.titleView != null) {
                titleViewHolder.titleView?.setTextColor(selectedTextColor)
            }
            if (titleViewHolder.rootLayout != null) {
                titleViewHolder.rootLayout?.setBackgroundResource(R.drawable.xbg_vxvdideo_cxvdonverter_fxvdormat_fxvdocus)
            }
        } else {
            if (titleViewHolder.titleView != null) {
                titleViewHolder.titleView?.setTextColor(defaultTextColor)
            }
            if (titleViewHolder.rootLayout != null) {
                titleViewHolder.rootLayout?.setBackgroundResource(R.drawable.xbg_vxvdideo_cxvdonverter_fxvdormat_gxvdray)
            }
        }
    }

    override fun getLayoutId(i: Int): Int {
        return R.layout.xitem_vxyideo_cxyonverter_fxyormat
    }

    /**
     * There is only one view type, so every position maps to 0.
     */
    override fun getItemType(i: Int, items: List<*>): Int {
        return 0
    }
}
