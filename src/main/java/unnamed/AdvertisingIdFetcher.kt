/*
 * Reads the device's advertising ID through Google Play services and sends it to the emitter as
 * one value followed by completion. contextRef must be set before subscribe runs: a missing or
 * cleared context, or any exception from the lookup, reaches the emitter as onError instead.
 */
package unnamed

import android.content.Context

import com.google.android.gms.ads.identifier.AdvertisingIdClient

import java.lang.ref.SoftReference

class AdvertisingIdFetcher: EmitterSource<Any> {

    var contextRef: SoftReference<Context>? = null

    var adId: String? = null

    var disposable: io.reactivex.rxjava3.disposables.Disposable? = null

    override  fun subscribe(emitter: Emitter<Any>) {
        try {
            System.currentTimeMillis()

            contextRef?.get()?.let {
                AdvertisingIdClient.getIsAdIdFakeForDebugLogging(it)
                val advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(it)
                // A null ID is emitted as an empty string, not as an error.
                val id = advertisingIdInfo.id ?: ""

                advertisingIdInfo.isLimitAdTrackingEnabled
                System.currentTimeMillis()

                emitter.onNext(id)
                emitter.onComplete()
            } ?: run {
                throw RuntimeException("error?")
            }
        } catch (e: Throwable) {
            emitter.onError(e)
        }
    }
}
