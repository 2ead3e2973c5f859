// Stand-in for the Pangle SDK (com.bytedance.sdk.openadsdk): plain interfaces and values; nothing is fetched.
package com.bytedance.sdk.openadsdk.api.nativeAd;

import com.bytedance.sdk.openadsdk.api.PAGAdInteractionListener;

public interface PAGNativeAdInteractionListener extends PAGAdInteractionListener {
}
