/*
 * Calls a static two-int method that returns a char on the class that AFa1xSDK.AFKeystoreWrapper
 * supplies. The Method is kept in a shared map under an int key, so reflection runs only while
 * that entry is absent. The target's exceptions propagate unwrapped and undeclared.
 */
package unnamed;

import android.text.TextUtils;
import android.view.KeyEvent;

import com.appsflyer.internal.AFa1xSDK;

import java.lang.reflect.Method;

public class ReflectiveCharLookup {

    // Resolves the target method once, caches it by key and rethrows the invocation's cause unchecked.
    public static char lookupChar(int a, int b) {
        try {
            try {
                Object cached = AFa1xSDK.AppsFlyer2dXConversionCallback.get(1767414096);
                Method m;
                if (cached == null) {
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    // The sign of the CPU time (-1, 0 or 1) is added to 14708, so op is 14709 when
                    // the time is positive.
                    char op = (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 14708);
                    int flags = 37 + KeyEvent.normalizeMetaState(0);
                    int cp = 346 + TextUtils.indexOf("", '0', 0, 0);
                    m = ((Class) AFa1xSDK.AFKeystoreWrapper(op, flags, cp))
                            .getMethod("e", int.class, int.class);
                    AFa1xSDK.AppsFlyer2dXConversionCallback.put(1767414096, m);
                } else {
                    m = (Method) cached;
                }
                // The target is static, so the receiver is null, and the boxed Character result is
                // unboxed on return.
                return (Character) m.invoke(null, a, b);
            } catch (Throwable e) {
                // An InvocationTargetException carries the target's own exception as its cause,
                // and that cause is rethrown instead of the wrapper.
                Throwable cause = e.getCause();
                if (cause != null) throw cause;
                throw e;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The cast to T lets any Throwable escape without a throws clause, and the return type lets
     * callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
