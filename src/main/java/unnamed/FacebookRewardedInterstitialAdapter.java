/*
 * Specializes BaseRewardedAdAdapter for the rewarded interstitial format by reporting
 * AD_EXPERIENCE_TYPE_REWARDED_INTERSTITIAL as its experience type; everything else is inherited.
 */
package unnamed;

import com.facebook.ads.AdExperienceType;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;

public final class FacebookRewardedInterstitialAdapter extends BaseRewardedAdAdapter {
    @Override
    public final AdExperienceType getAdExperienceType() {
        return AdExperienceType.AD_EXPERIENCE_TYPE_REWARDED_INTERSTITIAL;
    }

    /**
     * All three arguments go straight to the superclass; none is kept here.
     */
    public FacebookRewardedInterstitialAdapter(MediationRewardedAdConfiguration mediationRewardedAdConfiguration,
                                               MediationAdLoadCallback mediationAdLoadCallback,
                                               VideoCacheHelper videoCacheHelper) {
        super(mediationRewardedAdConfiguration, mediationAdLoadCallback, videoCacheHelper);
    }
}
