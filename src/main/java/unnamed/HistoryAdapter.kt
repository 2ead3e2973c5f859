package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import app.bookmark.HistoryActivity
import app.browser.BrowserHistory
import q.p.x.v.u.w.ng.R

class HistoryAdapter(val activity: HistoryActivity, items: ArrayList<BrowserHistory>) :
    BaseItemAdapter(R.layout.xitem_bxyrowser_hxyistory_wxyeb, items) {
    /**
     * These options are built once and shared by every bind: a 30 * 1000 = 30000 ms timeout, with
     * the default icon both as placeholder and on error.
     */
    val requestOptions: RequestOptions = RequestOptions().apply {
        diskCacheStrategy(DiskCacheStrategy.ALL)
        timeout(30*1000)
        placeholder(R.drawable.xicon_bxvdrowser_dxvdefault_wxvdeb)
        error(R.drawable.xicon_bxvdrowser_dxvdefault_wxvdeb)
    }.centerCrop()

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, data: Any, position: Int) {
        holder as HistoryViewHolder
        data as BrowserHistory

        // Type 1 rows are date headers. Each branch sets both layouts' visibility because recycled
        // holders keep the previous row's state.
        if (data.type == 1) {
            holder.dateLayout?.setVisibility(View.VISIBLE)
            holder.dateText?.text = data.desTime
            holder.itemLayout?.setVisibility(View.GONE)
        } else {
            holder.dateLayout?.setVisibility(View.GONE)
            holder.itemLayout?.setVisibility(View.VISIBLE)
            holder.titleText?.text = data.title
            holder.urlText?.text = data.url

            val iconUrl = data.desIcon
            if (holder.iconView != null) {
                // A null or empty icon URL shows the default icon directly, without a Glide
                // request.
                if (MediaUtils.isEmpty(iconUrl)) {
                    holder.iconView.setImageResource(R.drawable.xicon_bxvdrowser_dxvdefault_wxvdeb)
                } else {
                    Glide.with(activity).load(iconUrl).apply(requestOptions).into(holder.iconView)
                }
            }
        }
    }

    override fun createViewHolder(view: View): RecyclerView.ViewHolder {
        return HistoryViewHolder(view)
    }
}
