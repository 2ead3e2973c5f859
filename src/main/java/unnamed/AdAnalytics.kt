/*
 * Extension functions on Analytics that send ad events through one private helper, which drops the
 * event when no application context is set. Each public function fills a Bundle with its own keys
 * and names its event. The paid-event counter sits in a file-level field, since an extension
 * property has no backing field of its own.
 */
package unnamed

import android.os.Bundle
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdValue
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The ad events of the app's one event logger (Analytics): clicks, paid events with their value,
 * and load errors go to FirebaseAnalytics as named events with their details; nothing is sent
 * before ContextHolder holds the application context. paidEventCount counts paid events.
 */
private const val AD_TAG = "Analytics"

@Volatile
private var paidEvents = 0

var Analytics.paidEventCount: Int
    get() = paidEvents
    set(value) {
        paidEvents = value
    }

private fun logAdEvent(name: String, params: Bundle) {
    val context = ContextHolder.getAppContext() ?: return
    try {
        FirebaseAnalytics.getInstance(context).logEvent(name, params)
    } catch (t: Throwable) {
        Log.w(AD_TAG, "ad event $name not logged", t)
    }
}

fun Analytics.logAdClick(adUnitId: String, scene: String?) {
    logAdEvent("ad_click", Bundle().apply {
        putString("ad_unit", adUnitId)
        putString("scene", scene)
    })
}

/**
 * Carries only unit and scene; the monetary amount is sent by reportAdValue.
 */
fun Analytics.logAdPaid(adUnitId: String, scene: String?) {
    logAdEvent("ad_paid", Bundle().apply {
        putString("ad_unit", adUnitId)
        putString("scene", scene)
    })
}

fun Analytics.reportAdValue(value: AdValue) {
    logAdEvent("ad_value", Bundle().apply {
        // Micros become whole currency units: 2_500_000 micros is sent as 2.5.
        putDouble(FirebaseAnalytics.Param.VALUE, value.valueMicros / 1_000_000.0)
        putString(FirebaseAnalytics.Param.CURRENCY, value.currencyCode)
        putInt("precision", value.precisionType)
    })
}

fun Analytics.logAdLoadError(error: AdError) {
    logAdEvent("ad_load_error", Bundle().apply {
        putInt("code", error.code)
        putString("message", error.message)
    })
}

/**
 * Sends the very same "ad_load_error" event, with the error's code and message.
 */
fun Analytics.reportAdError(error: AdError) = logAdLoadError(error)
