// Stand-in for Google User Messaging Platform (com.google.android.ump): consent is not required; canRequestAds() is true once an update ran. Nothing is fetched.
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm {
    void show(Activity activity, OnConsentFormDismissedListener listener);

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
