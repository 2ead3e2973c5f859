/*
 * Binds a recycler list of video items. Items of type 99 are native-ad slots, and all others are
 * video cards showing a thumbnail, name, view count and duration. A NativeAdCache is built with
 * this adapter and the recycler view, fills ad slots through bindAd, and gets this adapter as its
 * adapterHelper. Ads are numbered by counting only type-99 items in list order: getAdIndex maps a
 * list position to its ad number, and getAdPosition maps it back. shouldShowAds allows ads based
 * on the hosting activity or a global switch.
 */
package unnamed

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import java.lang.ref.SoftReference
import q.p.x.v.u.w.ng.R
import app.search.SearchActivity

class NativeAdAdapter(val items: ArrayList<VideoInfo3>, val recyclerView: RecyclerView) :
    BaseListAdapter(items), AdListener2 {
    /**
     * This property initializer runs before the init block, so the helper already exists when init
     * assigns its adapterHelper.
     */
    val nativeAdHelper = NativeAdCache(this, 52, "TEE", recyclerView)
    val imageOptions: RequestOptions

    var activityRef: SoftReference<Activity>? = null
    /**
     * -1 means the height has not been measured yet.
     */
    var adHeight = -1

    init {
        nativeAdHelper.adapterHelper = this
        imageOptions = RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .timeout(15000)
            .placeholder(R.drawable.xicon_ixvdmg_dxvdefault)
            .error(R.drawable.xicon_ixvdmg_dxvdefault)
            .centerCrop()
    }

    override fun createViewHolder(view: View): AdViewHolder {
        return AdViewHolder(view)
    }

    /**
     * The cast throws if the list holds another type; a value of 99 selects the ad layout in
     * getLayoutId.
     */
    override fun getItemType(position: Int, list: List<*>): Int = (list[position] as VideoInfo3).uiDesType

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: Any, position: Int) =
        onBindItem(holder as AdViewHolder, item as VideoInfo3, position)

    fun onBindItem(holder: AdViewHolder, data: VideoInfo3, position: Int) {
        // item type 99 marks a native ad slot
        if (data.uiDesType == 99) {
            val adView = holder.adView
            val loadSuccess = nativeAdHelper.bindAd(position, adView)
            val realView = holder.adView
            if (loadSuccess) {
                if (realView != null) {
                    realView.visibility = View.VISIBLE
                }

                //show ad when bind view success
                holder.setAdVisibility(View.VISIBLE)
                // Height is measured from the item's context on the first successful bind, and
                // again on later binds for as long as the result stays at or below zero.
                if (adHeight <= 0) {
                    adHeight = VideoMediaUtils.dp2px(holder.itemView.context, 0f)

                }
                if (adHeight > 0) {
                    // Both size arguments get adHeight.
                    holder.setSize(adHeight, adHeight)
                } else {
                    // A slot that an earlier failed bind collapsed gets its layout's size back.
                    holder.setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                }
            } else {
                if (realView != null) {
                    realView.visibility = View.GONE
                }
                // A failed bind hides the ad and shrinks the slot to 0 by 0 so it takes no room in
                // the list; a later successful bind gives it a size again.
                holder.setAdVisibility(View.GONE)
                holder.setSize(0, 0)
            }
        } else {
            val thumbnailIv = holder.thumbnailView
            val videoPath = data.thumbnailUrl
            if (thumbnailIv != null) {
                // While loading, and on failure, the default icon is shown, and the image is
                // centre-cropped.
                Glide.with(thumbnailIv).load(videoPath).apply(imageOptions).into(thumbnailIv)
            }
            val titleTv = holder.nameView
            if (titleTv != null) {
                titleTv.text = data.name
            }


            val countTv = holder.countView
            if (countTv != null) {
                countTv.text = data.uiDesViews
            }

            val duraTv = holder.durationView
            if (duraTv != null) {
                duraTv.text = data.uiDesDuration
            }
        }
    }

    /**
     * Returns ad numbers, not list positions, of type-99 items from the first to the last visible
     * position inclusive. It returns null when the list is empty, the layout manager is not
     * linear, nothing is visible, or no visible item is an ad. Example: with items [video, ad,
     * video, ad] and positions 1 to 3 visible, the result is [0, 1].
     */
    override fun getVisibleAdPositions(): ArrayList<Int>? {
        if (items.isEmpty()) {
            return null
        }
        var startPosition = -1
        var endPosition = -1
        val layoutManager = recyclerView.layoutManager
        if (layoutManager != null) {
            if (layoutManager is LinearLayoutManager) {
                startPosition = layoutManager.findFirstVisibleItemPosition()
                endPosition = layoutManager.findLastVisibleItemPosition()
            }
        }
        if (startPosition < 0) {
            return null
        }
        if (endPosition < 0) {
            return null
        }
        if (startPosition > endPosition) {
            return null
        }
        var index1 = startPosition
        var adIndexList: ArrayList<Int>? = null
        // Walks from startPosition to endPosition inclusive; endPosition must lie inside items or
        // the lookup throws.
        while (true) {
            if (items[index1].uiDesType == 99) {
                val adIndex = getAdIndex(index1)
                if (adIndex >= 0) {
                    if (adIndexList == null) {
                        adIndexList = ArrayList()
                    }
                    adIndexList.add(adIndex)
                }
            }
            if (index1 == endPosition) {
                return adIndexList
            }
            index1++
        }
    }

    /**
     * Counts ad items from the top until it reaches position. With ads at 2 and 5, position 5
     * gives 1, and any non-ad position gives -1. Each call scans the whole list up to that point.
     */
    override fun getAdIndex(position: Int): Int {
        var adIndex = -1
        for (index in items.indices) {
            if (items[index].uiDesType == 99) {
                adIndex++
                if (position == index) {
                    return adIndex
                }
            }
        }
        return -1
    }

    /**
     * Inverse of getAdIndex: with ads at 2 and 5, ad 1 gives 5, and a negative or too large ad
     * number gives -1.
     */
    override fun getAdPosition(ad: Int): Int {
        var adIndex = -1
        for (index in items.indices) {
            if (items[index].uiDesType == 99) {
                adIndex++
                if (ad == adIndex) {
                    return index
                }
            }
        }
        return -1
    }

    /**
     * A SearchActivity host always gets ads. Otherwise, including when activityRef is unset or
     * cleared, ads show only when the switch equals 1.
     */
    override fun shouldShowAds(): Boolean {
        val activity = activityRef?.get()
        if (activity is SearchActivity) {
            return true
        }
        val contextRef = ContextHolder.contextRef
        if (AdConfig2.getAdSwitch() == 1) {
            return true
        }
        return false
    }

    override fun getLayoutId(viewType: Int): Int {
        if (viewType == 99) {
            // Ad slots use the layout that NativeAdManager picks for the cache's position; every
            // other type uses the video item layout.
            return NativeAdManager.getAdLayout(nativeAdHelper.position)
        }
        return R.layout.xitem_exyxplore_vxyideos
    }
}
