// Stand-in for Google User Messaging Platform (com.google.android.ump): consent is not required; canRequestAds() is true once an update ran. Nothing is fetched.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

public final class UserMessagingPlatform {
    private static State state;

    private UserMessagingPlatform() {}

    public static synchronized ConsentInformation getConsentInformation(Context context) {
        if (state == null) state = new State();
        return state;
    }

    /** No form is ever required, so the listener is told at once, without an error. */
    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        if (listener != null) listener.onConsentFormDismissed(null);
    }

    public static void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        if (listener != null) listener.onConsentFormDismissed(null);
    }

    static final class State implements ConsentInformation {
        private int status = ConsentStatus.UNKNOWN;

        @Override
        public synchronized void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                OnConsentInfoUpdateSuccessListener success, OnConsentInfoUpdateFailureListener failure) {
            // Always settles on NOT_REQUIRED and calls success before returning, ignoring the
            // parameters; the UMP SDK answers later, after asking its server, and may report
            // REQUIRED.
            status = ConsentStatus.NOT_REQUIRED;
            if (success != null) success.onConsentInfoUpdateSuccess();
        }

        @Override public synchronized boolean canRequestAds() {
            return status == ConsentStatus.NOT_REQUIRED || status == ConsentStatus.OBTAINED;
        }
        @Override public synchronized int getConsentStatus() { return status; }
        @Override public boolean isConsentFormAvailable() { return false; }
        @Override public synchronized void reset() { status = ConsentStatus.UNKNOWN; }
    }
}
