// Stand-in for Google Mobile Ads (com.google.android.gms.ads): plain, nothing is fetched, no key needed.
package com.google.android.gms.ads.mediation;

import android.content.Context;
import android.os.Bundle;

/** What a mediation adapter is handed for one load: its context, server parameters, bid response and watermark. */
public class MediationAdConfiguration {
    private final Context context;
    private final String bidResponse;
    private final Bundle serverParameters;
    private final String watermark;

    public MediationAdConfiguration(Context context, String bidResponse, Bundle serverParameters, String watermark) {
        this.context = context;
        this.bidResponse = bidResponse;
        this.serverParameters = serverParameters;
        this.watermark = watermark;
    }

    public Context getContext() { return context; }
    public String getBidResponse() { return bidResponse; }
    public Bundle getServerParameters() { return serverParameters; }
    public String getWatermark() { return watermark; }
}
