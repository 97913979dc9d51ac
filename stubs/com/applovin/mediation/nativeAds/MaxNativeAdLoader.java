// Stand-in for AppLovin MAX's native ad loader: a load is filled from MaxAd.queue() or fails with
// no fill, and answers come on the main looper. It never calls into the Context it is given.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;

public class MaxNativeAdLoader {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private MaxAdRevenueListener revenueListener;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) { this.revenueListener = listener; }

    public void setNativeAdListener(MaxNativeAdListener listener) { this.listener = listener; }

    public void loadAd(MaxNativeAdView view) {
        main.post(() -> {
            MaxAd ad = MaxAd.take(adUnitId, MaxAdFormat.NATIVE);
            if (ad == null) {
                listener.onNativeAdLoadFailed(adUnitId, MaxError.NO_FILL);
                return;
            }
            ((TextView) view.findViewById(view.binder.titleId)).setText(ad.getNetworkName());
            view.findViewById(view.binder.callToActionId).setOnClickListener(v -> listener.onNativeAdClicked(ad));
            listener.onNativeAdLoaded(view, ad);
            revenueListener.onAdRevenuePaid(ad);
        });
    }

    public void destroy(MaxAd ad) {}

    public void destroy() {}
}
