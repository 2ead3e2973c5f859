/*
 * Wraps a target, an argument and an int so that a call can run later through any executor that
 * takes a Runnable. run picks a branch by kind, casts manager and arg to the types that branch
 * expects, and passes event along. A wrong type shows up as a ClassCastException only when run
 * executes, not at construction. Kind 6 does its work inline: it destroys the native ad, clears
 * its cache entry and refreshes the matching list row.
 */
package unnamed

import android.content.IntentSender

import androidx.activity.`ComponentActivity$activityResultRegistry$1`
import androidx.activity.result.contract.ActivityResultContract
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.profileinstaller.DeviceProfileWriter

import com.applovin.impl.fc
import com.applovin.impl.gc
import com.applovin.impl.z6
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdRewardListener
import com.applovin.sdk.AppLovinPostbackListener
import com.google.android.gms.ads.nativead.NativeAd

import java.util.concurrent.CopyOnWriteArraySet

// Runs one of several deferred callbacks, chosen by [kind].
class ReplayTask : Runnable {
    /**
     * Values 0 through 9 have their own branch in run; any other value takes the final z6.a_2
     * branch.
     */
    val kind: Int
    val manager: Any?
    val arg: Any?
    val event: Int

    /**
     * Always kind 6; the Long parameter is not stored.
     */
    constructor(manager: NativeAd, arg: NativeAdCache, event: Int, ignored: Long) {
        this.kind = 6
        this.manager = manager
        this.arg = arg
        this.event = event
    }

    /**
     * Same fields as the next constructor, told apart only by parameter order: event comes before
     * arg here and after it there.
     */
    constructor(manager: Any?, event: Int, arg: Any?, kind: Int) {
        this.kind = kind
        this.manager = manager
        this.event = event
        this.arg = arg
    }

    constructor(manager: Any?, arg: Any?, event: Int, kind: Int) {
        this.kind = kind
        this.manager = manager
        this.arg = arg
        this.event = event
    }

    override fun run() {
        when (kind) {
            0 -> {
                val result = arg as ActivityResultContract.SynchronousResult<*>
                `ComponentActivity$activityResultRegistry$1`.V000O0b000GO0o(
                    manager as `ComponentActivity$activityResultRegistry$1`, event, result
                )
            }
            1 -> {
                val exception = arg as IntentSender.SendIntentException
                `ComponentActivity$activityResultRegistry$1`.Q000O00dr000oO(
                    manager as `ComponentActivity$activityResultRegistry$1`, event, exception
                )
            }
            2 -> DeviceProfileWriter.d000O0000jc0o0(manager as DeviceProfileWriter, event, arg)
            3 -> DrmSessionEventListener.EventDispatcher.V000O0b000GO0o(
                manager as DrmSessionEventListener.EventDispatcher, arg as DrmSessionEventListener, event
            )
            4 -> ListenerSet.d000O0000jc0o0(
                manager as CopyOnWriteArraySet<*>, event, arg as ListenerSet.Event<*>
            )
            5 -> MaxAdPlacer.Q000O00dr000oO(manager as MaxAdPlacer, event, arg as Collection<*>)
            // Uses event as the ad's position in both the cache and the list.
            6 -> {
                val cache = arg as NativeAdCache
                val nativeAd = manager as NativeAd
                NativeAdManager.destroyNativeAd(nativeAd)
                val position = event
                @Suppress("UNCHECKED_CAST")
                val adCache = cache.adsCache as HashMap<Int, Any?>
                // Sets the entry to null rather than removing it, so the key stays in the map.
                adCache[position] = null
                // The helper must also be an AdListener2. With no helper the position is -1 and no
                // row is refreshed.
                val helper = cache.adapterHelper as BaseListAdapter?
                val notifyPosition = if (helper != null) (helper as AdListener2).findPosition(position) else -1
                // A negative result from findPosition also skips the refresh.
                if (notifyPosition >= 0) {
                    (cache.adapter as BaseListAdapter).notifyItemChanged(notifyPosition)
                }
            }
            7 -> fc.U00O0l0OK00oo(
                manager as AppLovinPostbackListener, arg as String, event
            )
            8 -> fc.V000O0b000GO0o(
                manager as AppLovinAdRewardListener, arg as AppLovinAd, event
            )
            9 -> gc.Q000O00dr000oO(
                manager as CopyOnWriteArraySet<*>, event, arg as gc.a_2
            )
            else -> z6.a_2.d000O0000jc0o0(
                manager as z6.a_2, arg as z6, event
            )
        }
    }
}
