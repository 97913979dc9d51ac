/*
 * Checks the reflective helpers against the AFa1xSDK stub, whose lookup always hands back Hidden,
 * so each result comes from Hidden.e, from Hidden.i or from a cached method.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.appsflyer.internal.AFa1xSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReflectiveHelpersTest {

    public static char cached(int a, int b) {
        return 'z';
    }

    @Test
    public void lookupCharResolvesOnceThenUsesTheCachedMethod() throws Exception {
        // Hidden.e returns a + b, so 60 + 7 gives 'C' and 90 + 10 gives 'd'.
        assertEquals('C', ReflectiveCharLookup.lookupChar(60, 7));
        assertEquals('d', ReflectiveCharLookup.lookupChar(90, 10));

        AFa1xSDK.AppsFlyer2dXConversionCallback.put(1767414096, getClass().getMethod("cached", int.class, int.class));
        assertEquals('z', ReflectiveCharLookup.lookupChar(1, 2));
        AFa1xSDK.AppsFlyer2dXConversionCallback.remove(1767414096);
    }

    @Test
    public void invokePairHandsOnBothArgumentsAndRethrowsUnwrapped() {
        ReflectivePairInvoker.invokePair("key", "value");
        assertEquals("value", AFa1xSDK.Hidden.values.get("key"));

        // A null key makes ConcurrentHashMap.put throw, and invokePair must rethrow that as a
        // NullPointerException, not wrapped in another exception.
        assertThrows(NullPointerException.class, () -> ReflectivePairInvoker.invokePair(null, "value"));
    }
}
