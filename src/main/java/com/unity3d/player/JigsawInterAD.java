/*
 * Loads and shows an AppLovin MAX interstitial for the Unity activity, and reports each paid
 * impression to Solar Engine, AppsFlyer and Firebase. createInterstitialAd stores the activity and
 * the JigsawFullAD fallback, then starts the first load. Each hide or display failure starts the
 * next load, so an ad can be ready for ShowInterstitialAD. When a load fails and the activity's
 * NativeLock is 0, control passes to the native full-screen ad; otherwise the load is retried with
 * an exponential delay.
 */
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.appsflyer.AppsFlyerLib;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.reyun.solar.engine.SolarEngineManager;
import com.reyun.solar.engine.infos.SEAdImpEventModel;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class JigsawInterAD extends Activity implements MaxAdListener, MaxAdRevenueListener {

    private UnityPlayerActivity unityPlayerActivity;
    private MaxInterstitialAd interAd;
    /**
     * Counts consecutive failed loads on the retry path; it sets the backoff delay and is reset by
     * onAdLoaded.
     */
    private int retryAttempt;
    private JigsawFullAD nativeFullAD;  // 引用原生广告的类
    /**
     * Revenue of the last loaded interstitial times 1000, or 0 after a failed load.
     */
    private double interValue = 0;

    //重加载广告
    public void createInterstitialAd(UnityPlayerActivity activity, final JigsawFullAD nativeFullAD) {
        this.unityPlayerActivity = activity;
        // This native ad object must already have been set up through its createNativeAd, because
        // a failed load may call its ShowNativeFullAD.
        this.nativeFullAD = nativeFullAD;

        interAd = new MaxInterstitialAd(JigsawADKEY.INTERAD, activity);
        interAd.setListener(this);
        interAd.setRevenueListener(this);

        // Load the first ad
        interAd.loadAd();
    }


    public void ShowInterstitialAD() {
        // Does nothing when no ad is ready; the load in progress or a scheduled retry makes one
        // ready later.
        if (interAd.isReady()) {
            interAd.showAd(unityPlayerActivity);
        }
    }

    public double getRevenue() {
        return interValue;
    }

    //广告加载成功
    @Override
    public void onAdLoaded(final MaxAd ad) {
        // Interstitial ad is ready to be shown. interAd.isReady() will now return 'true'
        // Reset retry attempt
        retryAttempt = 0;
        interValue = ad.getRevenue() * 1000;  // 存储收入
    }

    //广告加载失败
    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error) {
        // Interstitial ad failed to load
        // AppLovin recommends that you retry with exponentially higher delays up to a maximum delay (in this case 64 seconds)
        interValue = 0.0;

        // The fallback path schedules no retry and leaves retryAttempt unchanged.
        if (unityPlayerActivity.NativeLock == 0) {
            // 加载原生广告
            nativeFullAD.ShowNativeFullAD();

        } else {
            retryAttempt++;
            // The delay is 2^min(6, attempts) seconds: attempts 1, 2 and 3 give 2, 4 and 8 s, and
            // from attempt 6 onward it stays at 64 s.
            long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt)));

            // A Handler created with no arguments binds to the current thread's Looper, so the
            // retry runs on the thread that received this callback.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    interAd.loadAd();
                }
            }, delayMillis);
        }
    }

    @Override
    public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
        // Interstitial ad failed to display. AppLovin recommends that you load the next ad.
        interAd.loadAd();
    }

    @Override
    public void onAdDisplayed(final MaxAd ad) {}

    @Override
    public void onAdClicked(final MaxAd ad) {}

    @Override
    public void onAdHidden(final MaxAd ad) {
        // Interstitial ad is hidden. Pre-load the next ad.
        interAd.loadAd();
    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        String adSource = ad.getNetworkName();
        String adUnitId = ad.getAdUnitId();
        double adRevenue = ad.getRevenue();
        // For example, a revenue of 0.0004 USD is sent to Solar Engine as 0.4.
        double seAdRevenue = adRevenue*1000;
        String adCurrency = "USD";
        String adNetwork=ad.getNetworkName();

        //SE广告收益上报
        JSONObject  valueMap=new JSONObject ();
        SEAdImpEventModel model=new SEAdImpEventModel(adSource,"max",3,"",adUnitId,seAdRevenue,adCurrency,true,valueMap);
        SolarEngineManager.getInstance().trackAdImpression(model);


// Appsflyer 上报
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("af_revenue", ad.getRevenue());
        eventValue.put("af_currency", "USD");
        eventValue.put("ad_network",adNetwork);
        // Tells this event apart from JigsawFullAD's ad_revenue events, which use "fullad".
        eventValue.put("ad placement", "interad");
        AppsFlyerLib.getInstance().logEvent(unityPlayerActivity.getApplicationContext(), "ad_revenue", eventValue);

// Firebase上报
// Logs a 'ad_impression_revenue' Legacy App-Defined event
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(unityPlayerActivity.getApplicationContext()); // Obtain the FirebaseAnalytics instance
        Bundle params = new Bundle();
        params.putString("ad_platform", "appLovin");
        params.putString("ad_source", ad.getNetworkName());
        params.putString("ad_format", ad.getFormat().getLabel());
        params.putString("ad_unit_name", ad.getAdUnitId());
        params.putDouble("value", ad.getRevenue());
        params.putString("currency", "USD");
        firebaseAnalytics.logEvent("ad_impression_revenue", params);
    }
}
