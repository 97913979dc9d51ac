// Stand-in for AppLovin MAX's interstitial: a load is filled from MaxAd.queue() or fails with no
// fill, and answers come on the main looper.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;

public class MaxInterstitialAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private MaxAd readyAd;

    /**
     * The activity is ignored here, whereas MAX's interstitial uses it to show the ad.
     */
    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) { this.listener = listener; }

    public void setRevenueListener(MaxAdRevenueListener listener) { this.revenueListener = listener; }

    public void loadAd() {
        main.post(() -> {
            MaxAd ad = MaxAd.take(adUnitId, MaxAdFormat.INTERSTITIAL);
            readyAd = ad;
            if (ad == null) {
                listener.onAdLoadFailed(adUnitId, MaxError.NO_FILL);
            } else {
                listener.onAdLoaded(ad);
            }
        });
    }

    public boolean isReady() { return readyAd != null; }

    public void showAd(Activity activity) {
        final MaxAd ad = readyAd;
        readyAd = null;
        main.post(() -> {
            if (activity.isFinishing() || activity.isDestroyed()) {
                listener.onAdDisplayFailed(ad, MaxError.NO_FILL);
                return;
            }
            listener.onAdDisplayed(ad);
            revenueListener.onAdRevenuePaid(ad);
            // Here the ad is hidden at once, whereas MAX calls onAdHidden only when the user
            // closes the ad.
            listener.onAdHidden(ad);
        });
    }
}
