// Stand-in for Google Mobile Ads (com.google.android.gms.ads): plain, nothing is fetched, no key needed.
package com.google.android.gms.ads;

public class ResponseInfo {
    private final String adapterClassName;
    public ResponseInfo(String adapterClassName) { this.adapterClassName = adapterClassName; }
    public String getMediationAdapterClassName() { return adapterClassName; }
}
