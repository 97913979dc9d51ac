/*
 * Opens the game screen: onCreate sets the layout, then builds the native ad and the interstitial,
 * and hands the native ad to the interstitial so that a failed interstitial load can show it
 * instead.
 */
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

import com.talvovo.charms.jigsaw.beauty.R;

/**
 * The app's start: shows the layout holding the native ad container and joins both ad classes,
 * which the game reaches through the fields below.
 */
public class UnityPlayerActivity extends Activity {
    // 0 lets a failed interstitial load fall back to the native ad; the game sets it.
    public int NativeLock = 0;
    public JigsawFullAD nativeFullAD;
    public JigsawInterAD interAD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unity_player);

        // Built first because createInterstitialAd below takes it as its fallback.
        nativeFullAD = new JigsawFullAD();
        nativeFullAD.createNativeAd(this);
        interAD = new JigsawInterAD();
        interAD.createInterstitialAd(this, nativeFullAD);
    }
}
