/*
 * Holds the AppLovin SDK key, the MAX ad unit ids for open, interstitial, rewarded, full-screen
 * native and small native ads, and the Reyun and AppsFlyer ids. JigsawFullAD reads NATIVEFULLAD
 * and JigsawInterAD reads INTERAD.
 */
package com.unity3d.player;

public class JigsawADKEY {
    //APPLOVIN信息
    public static final String APPLOVIN ="YOUR_APPLOVIN_SDK_KEY";
    //open ad
    public static final String OPENAD ="YOUR_OPEN_AD_UNIT_ID";
    //全屏
    public static final String INTERAD ="YOUR_INTER_AD_UNIT_ID";
    //激励广告
    public static final String REWARDAD ="YOUR_REWARD_AD_UNIT_ID";
    //原生全屏广告
    public static final String NATIVEFULLAD ="YOUR_NATIVE_FULL_AD_UNIT_ID";
    //原生小广告
    public static final String NATIVEMINAD ="YOUR_NATIVE_MIN_AD_UNIT_ID";
    //热云id
    public static final String REYUNID ="YOUR_REYUN_APP_ID";
    //appsflyerId
    public static final String APPSFLYERKEY ="YOUR_APPSFLYER_DEV_KEY";

}
