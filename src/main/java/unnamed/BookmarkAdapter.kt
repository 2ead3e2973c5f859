/*
 * Binds BrowserBookmark rows for BookmarkActivity, all with the one layout handed to
 * BaseItemAdapter. Icons load through Glide tied to the activity and fall back to a default
 * drawable. Child-view clicks are stored in clickListeners and forwarded from the base adapter's
 * child listener. selectionMode is read on each bind, so a change shows only after the rows are
 * refreshed.
 */
package unnamed

import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bookmark.BookmarkActivity
import app.browser.BrowserBookmark
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import q.p.x.v.u.w.ng.R

/**
 * Rows of the bookmarks screen: icon, title and address; in selection mode (1) each row shows
 * its select mark. Taps on a row's child views go to the listener registered for that view id.
 */
class BookmarkAdapter(val activity: BookmarkActivity, items: ArrayList<BrowserBookmark>) :
    BaseItemAdapter(R.layout.xitem_bxyrowser_bxyookmark_wxyeb, items) {
    /** 0 normal, 1 selecting rows for deletion. */
    var selectionMode = 0
    /**
     * Read at click time, so a newer listener for the same view id takes over from the old one.
     */
    val clickListeners = SparseArray<OnItemClickListener>()
    /**
     * Shared by every row: cache everything on disk, give up after 30,000 ms, and show the default
     * icon while loading or on error.
     */
    private val iconOptions = RequestOptions()
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .timeout(30 * 1000)
        .placeholder(R.drawable.xicon_bxvdrowser_dxvdefault_wxvdeb)
        .error(R.drawable.xicon_bxvdrowser_dxvdefault_wxvdeb)
        .centerCrop()

    fun setChildClickListener(viewId: Int, listener: OnItemClickListener) {
        clickListeners.put(viewId, listener)
        // The bridge looks the listener up when a click happens instead of capturing listener, so
        // it always calls the latest one registered.
        addChildClickListener(viewId) { adapter, view, position ->
            clickListeners.get(viewId)?.onItemClick(adapter, view, position)
        }
    }

    override fun createViewHolder(view: View): RecyclerView.ViewHolder = BookmarkHolder(view)

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: Any, position: Int) {
        holder as BookmarkHolder
        val bookmark = item as BrowserBookmark
        holder.titleText?.text = bookmark.title
        holder.urlText?.text = bookmark.url
        val icon = holder.iconView
        if (icon != null) {
            if (MediaUtils.isEmpty(bookmark.desIcon)) {
                // Clearing cancels any load still running for this recycled view, so an older
                // bookmark's icon cannot land on this row later.
                Glide.with(activity).clear(icon)
                icon.setImageResource(R.drawable.xicon_bxvdrowser_dxvdefault_wxvdeb)
            } else {
                Glide.with(activity).load(bookmark.desIcon).apply(iconOptions).into(icon)
            }
        }
        // A row whose layout has no select view stops here, after its title, address and icon are
        // set.
        val select = holder.selectIcon ?: return
        if (selectionMode == 1) {
            select.visibility = View.VISIBLE
            select.setImageResource(
                if (bookmark.isSelect) R.drawable.xicon_bxvdrowser_bxvdookmark_sxvdelected
                else R.drawable.xicon_bxvdrowser_bxvdookmark_nxvdormal
            )
        } else {
            // Every mode other than 1 takes this branch; for example 0 gives GONE, and the mark's
            // space is freed.
            select.visibility = View.GONE
        }
    }

    /**
     * Each view is looked up once per holder and is null when the layout has no such id, which the
     * binding code checks.
     */
    class BookmarkHolder(view: View) : RecyclerView.ViewHolder(view) {
        val iconView: ImageView? = view.findViewById(R.id.mIconIv)
        val titleText: TextView? = view.findViewById(R.id.mTitleTv)
        val urlText: TextView? = view.findViewById(R.id.mUrlTv)
        val selectIcon: ImageView? = view.findViewById(R.id.mSelectIv)
    }
}
