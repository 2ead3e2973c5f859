package unnamed

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.nativead.NativeAd
import java.lang.ref.SoftReference

class NativeAdCallback(val owner: SoftReference<NativeAdHolder>?) : AdListener(), NativeAd.OnNativeAdLoadedListener, OnPaidEventListener {

    var scene = ""
    var listener: AdCallback? = null
    var nativeAd: NativeAd? = null
    val loadTime = System.currentTimeMillis()
    var clickCount = 0

    override fun onAdLoaded() {}

    override fun onNativeAdLoaded(ad: NativeAd) {
        nativeAd = ad
        // The ad and paid listener are kept even when the holder is already gone.
        ad.setOnPaidEventListener(this)
        // Without a live holder there is no state update, no log and no broadcast.
        val holder = owner?.get() ?: return
        holder.loading = false
        holder.nativeAd = ad

        val responseInfo = ad.responseInfo
        responseInfo?.mediationAdapterClassName

        Analytics.logEvent(5004, null) // 네이티브 광고 로드 성공

        /* 로드 완료 브로드캐스트 */
        val context: Context? = ContextHolder.getAppContext()
        // Without an app context the load still counts, but no broadcast is sent.
        if (context != null) {
            val intent = Intent()
            intent.action = "cx11vfgbstbtrbtr"
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        }
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        val holder = owner?.get() ?: return
        // A failure clears both the loading flag and the holder's ad.
        holder.loading = false
        holder.nativeAd = null
        error.toString()
        Analytics.logAdLoadError(error)
    }

    override fun onAdClicked() {
        clickCount++
        if (clickCount <= 1) {
            val holder = owner?.get()
            if (holder != null) {
                Analytics.logAdClick("YOUR_NATIVE_AD_UNIT_ID", scene)
            }
            listener?.onAdLoaded(nativeAd, loadTime)
        }
    }

    override fun onAdOpened() {}
    override fun onAdClosed() {}
    override fun onAdImpression() {
        listener?.onAdImpression()
    }

    override fun onPaidEvent(ad: AdValue) {
        // Revenue is reported only while the holder is still reachable.
        val holder = owner?.get() ?: return

        Analytics.reportAdValue(ad)
        Analytics.logAdPaid("YOUR_NATIVE_AD_UNIT_ID", scene)
    }
}
