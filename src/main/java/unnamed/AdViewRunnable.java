/*
 * Holds an ad-view listener, an ad, the ad view and an integer selector, and when run passes the
 * listener, ad and view to one of three static fc methods. The selector picks the method: 0 picks
 * the first, 1 the second, and any other value the third.
 */
package unnamed;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.impl.fc;
import com.applovin.sdk.AppLovinAd;

public final class AdViewRunnable implements Runnable {
   /**
    * Fixed at construction; a negative value or one above 1 falls to the default branch of run.
    */
   public final int kind;
   public final AppLovinAdViewEventListener listener;
   public final AppLovinAd ad;
   public final AppLovinAdView adView;

   public AdViewRunnable(AppLovinAdViewEventListener listener, AppLovinAd ad, AppLovinAdView adView, int kind) {
      this.kind = kind;
      this.listener = listener;
      this.ad = ad;
      this.adView = adView;
   }

   @Override
   public final void run() {
      switch(this.kind) {
         case 0: {
            AppLovinAdView view = this.adView;
            fc.AT00O000BOoo(this.listener, this.ad, view);
            return;
         }
         case 1: {
            AppLovinAdView view = this.adView;
            fc.b00O00c0Ou0o(this.listener, this.ad, view);
            return;
         }
         default: {
            AppLovinAdView view = this.adView;
            fc.o00h0Os0000OoO(this.listener, this.ad, view);
         }
      }
   }
}
