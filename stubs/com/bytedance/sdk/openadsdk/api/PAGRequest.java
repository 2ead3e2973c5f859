// Stand-in for the Pangle SDK (com.bytedance.sdk.openadsdk): plain interfaces and values; nothing is fetched.
package com.bytedance.sdk.openadsdk.api;

import java.util.Map;

public abstract class PAGRequest {
    private Map<String, Object> extraInfo;
    private String adString;

    public Map<String, Object> getExtraInfo() { return extraInfo; }
    public void setExtraInfo(Map<String, Object> extraInfo) { this.extraInfo = extraInfo; }
    public String getAdString() { return adString; }
    public void setAdString(String adString) { this.adString = adString; }
}
