// Stand-in for the Pangle SDK (com.bytedance.sdk.openadsdk): plain interfaces and values; nothing is fetched.
package com.bytedance.sdk.openadsdk.api.open;

import com.bytedance.sdk.openadsdk.api.PAGAdInteractionListener;

public interface PAGAppOpenAdInteractionListener extends PAGAdInteractionListener {
}
