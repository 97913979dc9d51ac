// Stand-in for the AppsFlyer SDK's internal lookup: a cache of resolved methods and a lookup that
// hands back a stand-in for the SDK's hidden class, whatever the key. It decodes nothing.
package com.appsflyer.internal;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AFa1xSDK {
    public static final Map<Object, Object> AppsFlyer2dXConversionCallback = new ConcurrentHashMap<>();

    public static Object AFKeystoreWrapper(char op, int flags, int cp) {
        return Hidden.class;
    }

    /** Stands for the hidden class behind both reflective helpers. */
    public static class Hidden {
        public static final Map<Object, Object> values = new ConcurrentHashMap<>();

        public static char e(int a, int b) { return (char) (a + b); }

        public static void i(Object a, Object b) { values.put(a, b); }
    }
}
