/*
 * Adapts one of two static AppLovinNativeAdImpl methods to the Function interface. Each instance
 * is bound to a fixed ad, and its selector chooses the method.
 */
package unnamed;

import androidx.arch.core.util.Function;

import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.applovin.impl.tl;

import org.json.JSONArray;

public final class NativeAdFunction implements Function {
    public final int selector;
    public final AppLovinNativeAdImpl nativeAd;

    public NativeAdFunction(AppLovinNativeAdImpl nativeAd0, int selector) {
        this.selector = selector;
        this.nativeAd = nativeAd0;
    }

    @Override
    public final Object apply(Object input) {
        switch(selector) {
            // Selector 0 casts the input to tl. Any other value, such as 1, falls through and
            // casts the input to JSONArray, so an input of the wrong type throws
            // ClassCastException.
            case 0:
                return AppLovinNativeAdImpl.d000O0000jc0o0(nativeAd, (tl) input);
        }
        return AppLovinNativeAdImpl.V000O0b000GO0o(nativeAd, (JSONArray) input);
    }

}
