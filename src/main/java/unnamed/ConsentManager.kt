/*
 * Links the consent request's outcome to the ad start. Success, failure and the form's closing
 * each re-check canRequestAds on the stored consent information and, when ads are allowed, start
 * the SDK through AdConfig2's instance. The screen must assign consentInformation and listener
 * before these callbacks arrive; while consentInformation is null, nothing starts.
 */
package unnamed

import android.app.Activity
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

/**
 * The splash screen's consent step: it is the update listener of the consent request and shows
 * the consent form on [listener]. Once ads may be requested, the application's ConsentHelper
 * starts the ad SDK. A null listener (screen destroyed) stops both.
 */
class ConsentManager(val activity: Activity) : ConsentInformation.OnConsentInfoUpdateSuccessListener,
    ConsentInformation.OnConsentInfoUpdateFailureListener {

    var consentInformation: ConsentInformation? = null
    var listener: Activity? = null

    override fun onConsentInfoUpdateSuccess() {
        if (listener == null) return
        startAdsIfAllowed()
    }

    override fun onConsentInfoUpdateFailure(error: FormError) {
        // Ads may still be allowed by an earlier answer.
        if (listener == null) return
        startAdsIfAllowed()
    }

    fun showConsentForm() {
        val host = listener ?: return
        // The form error is ignored, so whether the form was shown, skipped or failed, the same
        // check decides about ads. listener is read again because the screen may be gone by the
        // time the form closes.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(host) { _ ->
            if (listener != null) startAdsIfAllowed()
        }
    }

    private fun startAdsIfAllowed() {
        if (consentInformation?.canRequestAds() == true) {
            // With no AdConfig2 instance the start is skipped without error.
            AdConfig2.instance?.startAdSdk()
        }
    }
}
