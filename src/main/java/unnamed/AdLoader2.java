/*
 * Starts an ad load through the PAG SDK once an earlier step reports success, picking the request
 * and listener type from adType: 0 is app-open, 1 is interstitial, 2 is native, and any other
 * value is rewarded. target is cast to the holder class that matches adType, so the caller must
 * pass the two together. Each branch builds a request, sets the ad string, adds a watermark extra
 * taken from the holder's config, and hands this loader to a new listener. A failure is sent to
 * the callback of the same holder.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialRequest;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeRequest;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenRequest;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedRequest;
import com.google.android.gms.ads.AdError;

public final class AdLoader2 implements LoadCallback {
    public final String adString;
    public final String context;
    /**
     * 0, 1 and 2 pick the app-open, interstitial and native branches. Every other value, for
     * example 3 or -1, takes the rewarded default.
     */
    public final int adType;
    /**
     * Must be the holder class that matches adType. A mismatch throws ClassCastException at the
     * cast in both onSuccess and onFailure.
     */
    public final Object target;

    public AdLoader2(final String adString, final int type, final String context, final Object target) {
        this.adType = type;
        this.target = target;
        this.adString = adString;
        this.context = context;
    }

    @Override
    public void onSuccess() {
        // The default label is written first, but Java still tests cases 0 to 2 before it. Only
        // values that none of them match reach the rewarded branch.
        switch (adType) {
            default: {
                final RewardedAdHolder loadedAdHolder = (RewardedAdHolder) target;

                final PAGRewardedRequest rewardedRequest = new PAGRewardedRequest();
                rewardedRequest.setAdString(adString);
                // The watermark extra is built from the same adString and from the holder's
                // config, so the holder must already carry its config at this point.
                CommonUtils2.addWatermarkExtra(rewardedRequest, adString, loadedAdHolder.config);

                // The listener gets this loader, which keeps its access to target and adType once
                // the asynchronous load reports back.
                final RewardedLoadListener loadListener = new RewardedLoadListener(this);

                PAGRewardedAd.loadAd(context, rewardedRequest, loadListener);
                break;
            }
            case 1: {
                final InterstitialAdHolder loadedAdHolder = (InterstitialAdHolder) target;

                final PAGInterstitialRequest interstitialRequest = new PAGInterstitialRequest();
                interstitialRequest.setAdString(adString);
                CommonUtils2.addWatermarkExtra(interstitialRequest, adString, loadedAdHolder.config);

                final InterstitialLoadListener loadListener = new InterstitialLoadListener(this);

                PAGInterstitialAd.loadAd(context, interstitialRequest, loadListener);
                break;
            }
            case 0: {
                final AppOpenAdHolder loadedAdHolder = (AppOpenAdHolder) target;

                final PAGAppOpenRequest appOpenRequest = new PAGAppOpenRequest();
                appOpenRequest.setAdString(adString);
                CommonUtils2.addWatermarkExtra(appOpenRequest, adString, loadedAdHolder.config);

                final PangleAppOpenLoadListener loadListener = new PangleAppOpenLoadListener(this);

                PAGAppOpenAd.loadAd(context, appOpenRequest, loadListener);
                break;
            }
            case 2: {
                final NativeAdHolder loadedAdHolder = (NativeAdHolder) target;

                final PAGNativeRequest nativeRequest = new PAGNativeRequest();
                nativeRequest.setAdString(adString);
                CommonUtils2.addWatermarkExtra(nativeRequest, adString, loadedAdHolder.config);

                final NativeLoadListener loadListener = new NativeLoadListener(this);

                PAGNativeAd.loadAd(context, nativeRequest, loadListener);
                break;
            }
        }
    }

    @Override
    public void onFailure(final AdError adError) {
        // Uses the same adType-to-holder mapping as onSuccess, so the error reaches the callback
        // of the holder that the load would have filled.
        switch (adType) {
            default: {
                adError.toString();
                ((RewardedAdHolder) target).callback.onFailure(adError);
                break;
            }
            case 1: {
                adError.toString();
                ((InterstitialAdHolder) target).callback.onFailure(adError);
                break;
            }
            case 0: {
                adError.toString();
                ((AppOpenAdHolder) target).callback.onFailure(adError);
                break;
            }
            case 2: {
                adError.toString();
                ((NativeAdHolder) target).callback.onFailure(adError);
                break;
            }
        }
    }
}
