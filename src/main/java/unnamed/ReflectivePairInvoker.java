/*
 * Invokes a static two-Object method on the class that AFa1xSDK.AFKeystoreWrapper supplies,
 * caching the Method in the same shared map under its own key. Errors from the target propagate as
 * their original type, neither wrapped nor declared.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.view.ViewConfiguration;

import com.appsflyer.internal.AFa1xSDK;

import java.lang.reflect.Method;

public class ReflectivePairInvoker {

    // Resolves the target method once, caches it by key and rethrows the invocation's cause unchecked.
    public static void invokePair(Object a, Object b) {
        try {
            try {
                Object cached = AFa1xSDK.AppsFlyer2dXConversionCallback.get(-1723676588);
                Method m;
                if (cached == null) {
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    char op = (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 14708);
                    // Color.rgb(0, 0, 0) is 0xFF000000, which is -16777216, so flags comes to
                    // -16777179 + 16777216 = 37.
                    int flags = -16777179 - Color.rgb(0, 0, 0);
                    int cp = 345 - View.resolveSizeAndState(0, 0, 0);
                    m = ((Class) AFa1xSDK.AFKeystoreWrapper(op, flags, cp))
                            .getMethod("i", Object.class, Object.class);
                    AFa1xSDK.AppsFlyer2dXConversionCallback.put(-1723676588, m);
                } else {
                    m = (Method) cached;
                }
                // Any return value of the target is discarded.
                m.invoke(null, a, b);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                // A throwable without a cause, such as a failure in the lookup itself, is rethrown
                // as is.
                if (cause != null) throw cause;
                throw e;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure turns this cast into a no-op, so the original exception leaves unchanged.
        throw (T) thrown;
    }
}
