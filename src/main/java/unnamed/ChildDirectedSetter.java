/*
 * Maps Google's child-directed request tag to PAG's values: true to 1, false to 0, and anything
 * else to -1. The value is pushed to PAGConfig only after the SDK has initialized successfully. It
 * is always stored in the static childDirectedState, including when the push is skipped.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.api.init.PAGConfig;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.google.android.gms.ads.RequestConfiguration;

/** 负责管理 PAG SDK 中 childDirected 的设置逻辑。 */
public final class ChildDirectedSetter {

    public final SdkOwner sdkOwner;

    /**
     * Static, so every instance shares it. It starts at -1 and keeps the last requested value even
     * while PAGSdk.isInitSuccess() is false.
     */
    public static int childDirectedState = -1;

    public ChildDirectedSetter(SdkOwner sdkOwner) {
        this.sdkOwner = sdkOwner;
    }

    public void applyChildDirected(int childDirectedValue) {
        switch (childDirectedValue) {
            case RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE:
                if (PAGSdk.isInitSuccess()) {
                    PAGConfig.setChildDirected(1);
                }
                childDirectedState = 1;
                break;
            case RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE:
                if (PAGSdk.isInitSuccess()) {
                    PAGConfig.setChildDirected(0);
                }
                childDirectedState = 0;
                break;
            // Covers the unspecified tag and any unknown integer, and resets both PAGConfig and
            // the stored state to -1.
            default:
                if (PAGSdk.isInitSuccess()) {
                    PAGConfig.setChildDirected(-1);
                }
                childDirectedState = -1;
                break;
        }
    }
}
