/*
 * Starts the Vungle SDK once and passes its result on to every waiting caller. init queues each
 * callback while a start is under way. The InitListener callbacks notify every queued callback and
 * reset the started flag, so after a failure a later init can start again. If the SDK already
 * reports itself initialized, the callback is answered at once.
 */
package unnamed

import android.content.Context
import com.google.ads.mediation.vungle.VungleMediationAdapter
import com.google.android.gms.ads.MobileAds
import com.vungle.ads.VungleAds
import com.vungle.ads.VungleError
import java.util.concurrent.atomic.AtomicBoolean

object VungleInitializer : InitListener {
    private val initStarted = AtomicBoolean(false)

    // Callbacks waiting for the SDK initialization to finish
    private val pendingCallbacks = ArrayList<AdLoadStep>()

    init {
        VungleAds.setIntegrationName(
            VungleAds.WrapperFramework.admob,
            "7.4.2.0".replace('.', '_')
        )
    }

    @JvmStatic
    fun setCoppaStatus(tagForChildDirectedTreatment: Int) {
        // Values other than 0 and 1 leave the COPPA setting as it is.
        when (tagForChildDirectedTreatment) {
            0 -> {
                VunglePrivacy.setCOPPAStatus(false)
            }

            1 -> {
                VunglePrivacy.setCOPPAStatus(true)
            }
        }
    }

    fun init(appId: String, context: Context, callback: AdLoadStep) {
        if (VungleAds.isInitialized()) {
            callback.notifySuccess()
            
        } else {
            // getAndSet lets only the first caller start the SDK; later callers just wait in the
            // queue.
            val alreadyStarted = initStarted.getAndSet(true)

            if (alreadyStarted) {
                pendingCallbacks.add(callback)
            } else {
                val coppaStatus = MobileAds.getRequestConfiguration().tagForChildDirectedTreatment
                setCoppaStatus(coppaStatus)
                VungleAds.init(context, appId, this)
                pendingCallbacks.add(callback)
            }
        }
    }

    override fun onSuccess() {
        for (callback in pendingCallbacks) {
            callback.notifySuccess()
        }

        pendingCallbacks.clear()
        initStarted.set(false)
    }

    override fun onError(error: VungleError) {
        val adError = VungleMediationAdapter.getAdError(error)

        for (callback in pendingCallbacks) {
            callback.notifyFailure(adError)
        }

        pendingCallbacks.clear()
        initStarted.set(false)
    }
}
