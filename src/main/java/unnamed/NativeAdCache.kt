/*
 * Maps list indexes to native ads for a RecyclerView list. obtainAd looks for an ad in the cache,
 * then in the reuse pool, then asks NativeAdManager. bindAd and refreshItem convert between
 * adapter positions and indexes through the AdListener2 helper, then fill a NativeAdView or ask
 * the adapter to redraw a row. adShownFlags controls reuse and expiry: recycleAll returns only
 * unshown cached ads to the pool, and obtainAd replaces a shown ad once it is older than the given
 * interval. destroyAll empties every map and the pool.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import java.io.Serializable
import java.util.HashMap
import java.util.concurrent.LinkedBlockingDeque

/**
 * Keeps native ads per list index. adsCache holds the ad bound to an index, adShownFlags marks
 * indexes whose ad was shown, adsByPosition holds one AdSlotListener per index, and the adPool deque
 * holds unshown ads for reuse. Each field is cast to its map or pool type where it is used.
 */
class NativeAdCache {
    val recyclerView: Any
    val adapter: Any
    /**
     * Passed as the first argument to NativeAdManager.populateAdView in bindAd.
     */
    val position: Int
    val adsCache: Serializable
    val adShownFlags: Serializable
    val adPool: Any
    /**
     * Passed to takeAd when a new ad is requested; only the second constructor sets it to
     * something other than empty.
     */
    var scene: String = ""
    val adsByPosition: Any
    /**
     * Converts between adapter positions and list indexes. While it is null, bindAd and
     * refreshItem stop early, but obtainAd still loads ads.
     */
    var adapterHelper: Any? = null

    /**
     * Starts with empty maps and an empty pool; adapterHelper stays null and the tag argument is
     * not stored.
     */
    constructor(
        adapter: BaseListAdapter,
        position: Int,
        tag: String,
        rv: RecyclerView
    ) {
        this.adapter = adapter
        this.position = position
        this.recyclerView = rv
        this.adsByPosition = HashMap<Int, AdSlotListener>()
        this.adsCache = HashMap<Int, NativeAd?>()
        this.adShownFlags = HashMap<Int, Boolean>()
        this.adPool = LinkedBlockingDeque<NativeAd>()

        scene = ""
    }

    /**
     * Stores each argument directly into its field without conversion.
     */
    constructor(
        scene: String,
        adapter: String,
        adapterHelper: String,
        recyclerView: String,
        adsByPosition: Any,
        adsCache: String,
        adShownFlags: String,
        adPool: String,
        position: Int
    ) {
        this.scene = scene
        this.adapter = adapter
        this.adapterHelper = adapterHelper
        this.recyclerView = recyclerView
        this.adsByPosition = adsByPosition
        this.adsCache = adsCache
        this.adShownFlags = adShownFlags
        this.adPool = adPool
        this.position = position
    }

    /**
     * Destroys each non-null cached ad, swallowing any throw so one failing ad does not stop the
     * rest, then clears the cache and the shown flags. The loop then pops pool ads one at a time
     * into NativeAdManager.destroyNativeAd, and a throw just moves on to the next ad. When the
     * pool is empty, it clears the pool and the listener map and returns.
     */
    fun destroyAll() {
        val adsCacheMap = adsCache as HashMap<Int, NativeAd?>
        for (key in adsCacheMap.keys) {
            try {
                // Null entries, which obtainAd leaves for indexes without an ad, are skipped.
                val ad: NativeAd= adsCacheMap[key] ?: continue
                 ad.destroy()
            } catch (ignored: Throwable) {
            }
        }
        adsCacheMap.clear()
        val adShownFlagsMap = adShownFlags as HashMap<*, *>
        adShownFlagsMap.clear()
        while (true) {
            @Suppress("UNCHECKED_CAST")
            val linkedBlockingDeque: LinkedBlockingDeque<NativeAd> = adPool as LinkedBlockingDeque<NativeAd>
            val ad = if (linkedBlockingDeque.size > 0) {
                linkedBlockingDeque.pop()
            } else null
            if (ad == null) {
                linkedBlockingDeque.clear()
                (adsByPosition as HashMap<*, *>).clear()
                return
            } else {
                try {
                   ad.let {
                       NativeAdManager.destroyNativeAd(it)
                   }
                } catch (e: Throwable) {
                    continue
                }
            }
        }
    }

    /**
     * With visible positions from the helper, refreshes every index from the first entry to the
     * last, including indexes in between. For example, [2, 7] refreshes 2 through 7, and if the
     * first entry exceeds the last, the range is empty. Without a helper or any entries, it falls
     * back to the cache keys.
     */
    fun preloadAds() {
        val helperstr = this.adapterHelper as AdListener2?
        val predict:ArrayList<Int> = helperstr?.getVisibleAdPositions() ?: arrayListOf()
        predict.toString()

        if (predict.isNotEmpty()) {
            val start = predict.first()
            val end = predict.last()
            for (i in start..end) {
                refreshItem(i)
            }
            return
        }

        // 没有可见项时，只刷新缓存中排序后的第一个位置
        val keys = (this.adsCache as HashMap<Int, NativeAd?>).keys.toList()
        val sortedKeys = keys.sorted()
        sortedKeys.toString()

        // Caps the fallback at one refresh, the smallest cached index, or zero when the cache is
        // empty.
        val preloadCount = minOf(1, sortedKeys.size)
        for (i in 0 until preloadCount) {
            refreshItem(sortedKeys[i])
        }
    }


    /**
     * obtainAd runs with a 30 s lifetime, so an expired shown ad can be swapped and a missing ad
     * fetched. The row is redrawn only if an ad exists, the helper maps the index to a position,
     * and the ad is not flagged as shown. An expired ad has its flag reset to false inside
     * obtainAd, so it does get redrawn.
     */
    fun refreshItem(index: Int) {
        obtainAd(index, 30000L) ?: return

        val helper = this.adapterHelper as AdListener2?
        val adapterPosition = helper?.getAdPosition(index) ?: -1
        if(adapterPosition < 0) return

        // 已经显示过，不刷新
        val adShownFlagsMap = adShownFlags as HashMap<Int, Boolean?>
        val flag = adShownFlagsMap[index] ?: false
        if (flag) return
        val adapter = adapter as BaseListAdapter
        adapter.notifyItemChanged(adapterPosition)
    }


    /**
     * 复用广告
     */
    fun recycleAll() {
        val adPoolQueue = adPool as LinkedBlockingDeque<NativeAd>
        adPoolQueue.size
        val adsCacheMap = adsCache as HashMap<Int, NativeAd>
        for (key in adsCacheMap.keys.toList()) {
            val ad = adsCacheMap[key] ?: continue
            val flagMap = adShownFlags as HashMap<Int, Boolean>
            val shown = flagMap[key] ?: false
            if (!shown) {

                adPoolQueue.add(ad)
            }
        }
        adsCacheMap.clear()
        val flagMap = adShownFlags as HashMap<*, *>
        flagMap.clear()
        adPoolQueue.size
    }


    /**
     * Returns false without touching the view when there is no helper or the position is not an ad
     * slot. It uses a 60 s lifetime, where refreshItem uses 30 s. The view is hidden when no ad is
     * found or populateAdView throws, and it is shown, with true returned, only after populating
     * succeeds.
     */
    fun bindAd(adapterPosition: Int, nativeAdView: NativeAdView?): Boolean{
        val helper = adapterHelper as AdListener2?
        val listPosition = helper?.getAdIndex(adapterPosition) ?: -1
        if(listPosition < 0) return false
        if (nativeAdView == null) return false

        val ad = obtainAd(listPosition, 60000L) ?: run {
            nativeAdView.visibility = View.GONE
            return false
        }
        try {
            NativeAdManager.populateAdView(this.position, ad, nativeAdView)
        } catch (e: Throwable) {
            nativeAdView.visibility = View.GONE
            return false
        }
        nativeAdView.visibility = View.VISIBLE
        return true
    }


    /**
     * freeAdInterval is the lifetime of a shown ad in milliseconds. It is checked only when
     * AdConfig2.isNativeEnabled, DisplayUtils.isVersionAtLeast35 and settings.adRefresh > 0 all
     * hold.
     */
    fun obtainAd(index: Int, freeAdInterval: Long): NativeAd? {
        val freeAdCacheControl:Boolean = AdConfig2.isNativeEnabled() && DisplayUtils.isVersionAtLeast35() && DisplayUtils.settings.adRefresh > 0
        val adsCacheMap = adsCache as HashMap<Int, NativeAd?>
        val adsByPositionMap = adsByPosition as HashMap<Int, AdSlotListener?>
        var hasFreeAd = false

        // 取广告项目信息
        if (freeAdCacheControl) {
            val shownFlags = adShownFlags as HashMap<Int, Boolean?>
            hasFreeAd = shownFlags[index] ?: false
            if(hasFreeAd){
                var item = adsByPositionMap[index]
                if (item == null) {
                    item = AdSlotListener(this, index)
                    adsByPositionMap[index] = item
                }
                //到寿命，更换
                if (System.currentTimeMillis() - item.loadedAt > freeAdInterval) {
                    NativeAdManager.destroyNativeAd(adsCacheMap.remove(index))
                    adsCacheMap[index] = null
                    shownFlags[index] = false
                    item.loadedAt = 0
                }
            }
        }

        // 尝试从缓存获取
        val cachedAd = adsCacheMap[index]
        if (cachedAd != null) return cachedAd
        // Keeps the index as a key with a null value, so preloadAds still finds it among the cache
        // keys when no ad is found.
        adsCacheMap[index] = null

        // 未展示过时先从复用池取
        if (!hasFreeAd) {
            val linkedBlockingDeque: LinkedBlockingDeque<NativeAd> = adPool as LinkedBlockingDeque<NativeAd>
            val ad = try{
                // The size check and the catch both turn an empty pool into null, since pop throws
                // on an empty deque.
                if (linkedBlockingDeque.size > 0) linkedBlockingDeque.pop() else null
            }catch (e: Throwable){
                null
            }
            if (ad != null) {
                adsCacheMap[index] = ad
                return ad
            }
            adsCacheMap[index] = null
        }

        // Helper不允许加载时不load
        val adapterHelper = this.adapterHelper as AdListener2?
        if (adapterHelper != null && !adapterHelper.shouldShowAds()) {
            return null
        }

        // 加载新广告
        var item = adsByPositionMap[index]
        if (item == null) {
            item = AdSlotListener(this, index)
            adsByPositionMap[index] = item
        }
        val targetAd = NativeAdManager.nativeAdHolder.takeAd(scene, item)
        // Called after every takeAd, whether or not an ad came back.
        NativeAdManager.loadNativeAd()
        if (targetAd != null) {
            adsCacheMap[index] = targetAd
            return targetAd
        }
        adsCacheMap[index] = null
        return null
    }
}
