/*
 * Relays measurement events whose name appears in the holder's items to the holder's source, as a
 * new bundle that carries the name under the key events.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.android.gms.measurement.internal.zzji;

public final class AnalyticsEventListener implements AppMeasurementSdk.OnEventListener {
    public final CallbackHolder config;
    public AnalyticsEventListener(CallbackHolder callbackHolder) {
        this.config = callbackHolder;
    }
    @Override
    public final void onEvent(String str, String str2, Bundle bundle, long j) {
        CallbackHolder callbackHolder = this.config;
        // Other events are dropped; the origin, parameter bundle and timestamp are never
        // forwarded.
        if (callbackHolder.items.contains(str2)) {
            Bundle bundle2 = new Bundle();
            // A non-null result from zzji.zza replaces the event name; a null result keeps the
            // original name.
            String zza = zzji.zza(str2);
            if (zza != null) {
                str2 = zza;
            }
            bundle2.putString("events", str2);
            callbackHolder.source.notifyEvents(bundle2);
        }
    }
}
