// Stand-in for the Pangle SDK (com.bytedance.sdk.openadsdk): plain interfaces and values; nothing is fetched.
package com.bytedance.sdk.openadsdk.api;

public interface PAGAdInteractionListener {
    void onAdShowed();
    void onAdClicked();
    void onAdDismissed();
}
