// Stand-in for the AppsFlyer SDK: each event is written to the Android log under "AppsFlyer";
// nothing is sent.
package com.appsflyer;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    public static AppsFlyerLib getInstance() { return INSTANCE; }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
        Log.i("AppsFlyer", eventName + " " + eventValues);
    }
}
