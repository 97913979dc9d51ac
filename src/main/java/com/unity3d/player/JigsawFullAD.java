/*
 * Loads a full-screen AppLovin MAX native ad into the Unity activity's full_ad_container, keeps
 * its skip label locked for five seconds, and reports each paid impression to Solar Engine,
 * AppsFlyer and Firebase. createNativeAd must run first, because it sets the activity, container
 * and loader that everything else uses. ShowNativeFullAD only starts a load; the ad appears when
 * NativeAdListener.onNativeAdLoaded fills the container and starts the countdown. A skip after the
 * countdown, a click on the ad, or a call to closeAd hides the container and frees the loaded ad.
 * getRevenue exposes the load-time revenue scaled by 1000.
 */
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.appsflyer.AppsFlyerLib;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.talvovo.charms.jigsaw.beauty.R;
import com.reyun.solar.engine.SolarEngineManager;
import com.reyun.solar.engine.infos.SEAdImpEventModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Though it extends Activity, its ad views and reporting context come from the UnityPlayerActivity
 * passed to createNativeAd.
 */
public class JigsawFullAD extends Activity implements MaxAdRevenueListener {
    private UnityPlayerActivity unityPlayerActivity;
    private CountDownTimer timer;  // 添加 CountDownTimer 变量

    /**
     * Set from the loaded ad view's tv_skip on each load, so it stays null until the first ad has
     * loaded.
     */
    private TextView textSkip;  // 引用你的 textSkip
    private MaxNativeAdLoader nativeAdLoader;
    private MaxAd loadedNativeAd;
    private LinearLayout nativeAdContainer;

    /**
     * Gates the skip click: it is false from the start of the countdown until onFinish, so taps
     * before five seconds are ignored.
     */
    private boolean isCanSkip = false;
    /**
     * Revenue of the last loaded ad times 1000, reset to 0 on a load failure; for example, 0.0015
     * becomes 1.5.
     */
    private double fullValue = 0;

    // 初始化广告
    void createNativeAd(UnityPlayerActivity activity) {
        this.unityPlayerActivity = activity;

        // 初始化广告容器
        if (nativeAdContainer == null) {
            // The container is looked up only once, so later calls keep the first one even if a
            // different activity is passed.
            nativeAdContainer = activity.findViewById(R.id.full_ad_container);
        }

        // 初始化广告加载器
        nativeAdLoader = new MaxNativeAdLoader(JigsawADKEY.NATIVEFULLAD, this);
        nativeAdLoader.setRevenueListener(this);
        nativeAdLoader.setNativeAdListener(new JigsawFullAD.NativeAdListener());
    }

    // 创建广告视图
    private MaxNativeAdView createNativeAdView() {
        // Binds the ads_nativite_full layout to the ad's assets; this layout must also contain
        // tv_skip, which onNativeAdLoaded looks up in the built view.
        MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(R.layout.ads_nativite_full)
                .setTitleTextViewId(R.id.title_text_view)
                .setBodyTextViewId(R.id.body_text_view)
                .setIconImageViewId(R.id.icon_image_view)
                .setMediaContentViewGroupId(R.id.media_view_container)
                .setOptionsContentViewGroupId(R.id.ad_options_view)
                .setCallToActionButtonId(R.id.cta_button)
                .build();

        return new MaxNativeAdView(binder, unityPlayerActivity);
    }

    // 加载广告
    public void ShowNativeFullAD() {
        // Requires createNativeAd to have run, since nativeAdLoader is set there; a fresh view is
        // built for each load.
        nativeAdLoader.loadAd(createNativeAdView());
    }

    // 加载广告后显示
    private void startCountdown() {
        // 结束任何现有的倒计时
        if (timer != null) {
            // Cancelling first stops an older timer from later setting isCanSkip or overwriting
            // the label of the new ad.
            timer.cancel();
        }

        textSkip.setVisibility(View.VISIBLE);  // 显示跳过按钮
        isCanSkip = false;  // 重置跳过状态

        // 创建一个新的 CountDownTimer
        timer = new CountDownTimer(5000, 1000) {  // 5秒倒计时，每1秒更新一次

            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 3999 ms left shows "3s".
                textSkip.setText(millisUntilFinished / 1000 + "s");  // 更新 textSkip 文本
            }

            public void onFinish() {
                textSkip.setText("Skip");  // 当倒计时结束时显示 "Skip"
                isCanSkip = true;  // 倒计时结束后允许跳过
            }

        }.start();  // 启动倒计时
    }

    public void closeAd() {
        // View and ad cleanup runs on the UI thread, while the timer below is cancelled at once on
        // the calling thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (nativeAdContainer != null) {
                    nativeAdContainer.removeAllViews();
                    nativeAdContainer.setVisibility(View.GONE);
                }
                if (loadedNativeAd != null) {
                    nativeAdLoader.destroy(loadedNativeAd);
                    // Clearing the reference keeps onDestroy from destroying the same ad a second
                    // time.
                    loadedNativeAd = null;
                }
            }
        });

        // 结束倒计时
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }


    public double getRevenue()
    {
        return fullValue;
    }

    @Override
    protected void onDestroy() {
        if (loadedNativeAd != null) {
            nativeAdLoader.destroy(loadedNativeAd);
        }
        // Releases the loader itself after any ad it still holds.
        nativeAdLoader.destroy();
        super.onDestroy();
    }


    private class NativeAdListener extends MaxNativeAdListener
    {

        @Override
        public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd nativeAd)
        {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Stored before display so getRevenue matches this ad; for example, 0.002
                    // gives 2.0.
                    fullValue = nativeAd.getRevenue()*1000;  // 存储收入
                    loadedNativeAd = nativeAd;

                    // Now that we're ready to show the ad, display the view.
                    if (nativeAdView != null) {
                        // 清除之前的广告视图
                        if (nativeAdContainer != null)
                        {
                            nativeAdContainer.removeAllViews();
                            nativeAdContainer.addView(nativeAdView);
                        }
                        // 使用 runOnUiThread 确保 UI 操作在主线程中执行
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (nativeAdContainer != null) nativeAdContainer.setVisibility(View.VISIBLE);
                            }
                        });

                        // Must be assigned before startCountdown, which uses textSkip straight
                        // away.
                        textSkip=nativeAdView.findViewById(R.id.tv_skip);

                        // 倒计时
                        startCountdown();
                        textSkip.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(isCanSkip)closeAd();
                            }
                        });
                    }
                }
            });
        }

        @Override
        public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
            // Nothing is shown on failure, and no reload is scheduled here.
            fullValue = 0.0;  // 无有效收入

            if (nativeAdContainer != null) {
                nativeAdContainer.removeAllViews();
                nativeAdContainer.setVisibility(View.GONE);
            }
        }


        /**
         * A click on the ad closes it, the same way a skip does.
         */
        @Override
        public void onNativeAdClicked(final MaxAd ad) {closeAd(); }
    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        String adSource = ad.getNetworkName();
        String adUnitId = ad.getAdUnitId();
        double adRevenue = ad.getRevenue();
        // Only Solar Engine gets the value times 1000; AppsFlyer and Firebase get the raw revenue.
        double seAdRevenue = adRevenue*1000;
        String adCurrency = "USD";
        String adNetwork=ad.getNetworkName();

        //SE广告收益上报
        JSONObject  valueMap=new JSONObject ();
        // Builds the Solar Engine impression event from the network name, the ad unit id and the
        // scaled revenue, with the currency fixed to USD.
        SEAdImpEventModel model=new SEAdImpEventModel(adSource,"max",6,"",adUnitId,seAdRevenue,adCurrency,true,valueMap);
        SolarEngineManager.getInstance().trackAdImpression(model);

// Appsflyer 上报
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("af_revenue", ad.getRevenue());
        eventValue.put("af_currency", "USD");
        eventValue.put("ad_network",adNetwork);
        // JigsawInterAD logs the same ad_revenue event name, so this placement value is what tells
        // the two apart.
        eventValue.put("ad placement", "fullad");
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
