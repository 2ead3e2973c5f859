// Stand-in for the Pangle SDK (com.bytedance.sdk.openadsdk): plain interfaces and values; nothing is fetched.
package com.bytedance.sdk.openadsdk.api.init;

public interface BiddingTokenCallback {
    void onBiddingTokenCollected(String token);
}
