// Stand-in for the Solar Engine SDK: each impression is written to the Android log under
// "SolarEngine"; nothing is sent.
package com.reyun.solar.engine;

import android.util.Log;

import com.reyun.solar.engine.infos.SEAdImpEventModel;

public class SolarEngineManager {
    private static final SolarEngineManager INSTANCE = new SolarEngineManager();

    public static SolarEngineManager getInstance() { return INSTANCE; }

    public void trackAdImpression(SEAdImpEventModel model) {
        Log.i("SolarEngine", "adImpression " + model);
    }
}
