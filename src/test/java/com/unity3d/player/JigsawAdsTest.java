/*
 * Robolectric tests drive both ad classes through the stub MAX SDK. Its loads and shows answer in
 * tasks posted to the main looper, so each test queues fills with MaxAd.queue before the load that
 * should take them, then runs the looper by hand. Results are read from the ad container, from
 * getRevenue and from the lines the stub trackers write to the Android log.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.talvovo.charms.jigsaw.beauty.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class JigsawAdsTest {

    /**
     * Runs the tasks that are due now without moving the fake clock; advance also moves the clock,
     * so timed retries and the countdown get to run.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * NativeLock is set before setup() runs onCreate, and idle() then delivers the answer to the
     * interstitial load that onCreate starts.
     */
    private static UnityPlayerActivity launch(int nativeLock) {
        ActivityController<UnityPlayerActivity> controller = Robolectric.buildActivity(UnityPlayerActivity.class);
        controller.get().NativeLock = nativeLock;
        UnityPlayerActivity activity = controller.setup().get();
        idle();
        return activity;
    }

    /**
     * NativeLock 1 keeps the failed interstitial load at start from bringing up the native ad, so
     * only ShowNativeFullAD loads the queued fill.
     */
    private static UnityPlayerActivity launchWithNativeAd(double revenue) {
        UnityPlayerActivity activity = launch(1);
        MaxAd.queue(JigsawADKEY.NATIVEFULLAD, "Mintegral", revenue);
        activity.nativeFullAD.ShowNativeFullAD();
        idle();
        return activity;
    }

    private static String log(String tag) {
        StringBuilder text = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) text.append(item.msg).append('\n');
        return text.toString();
    }

    private static LinearLayout container(UnityPlayerActivity activity) {
        return activity.findViewById(R.id.full_ad_container);
    }

    @Test
    public void startLoadsTheInterstitialThatTheGameShows() {
        // Queued before launch so that the load in onCreate takes it; getRevenue gives 1000 times
        // the ad's revenue, so 0.004 reads as 4.0.
        MaxAd.queue(JigsawADKEY.INTERAD, "Unity", 0.004);
        UnityPlayerActivity activity = launch(0);

        assertEquals(4.0, activity.interAD.getRevenue(), 1e-9);
        activity.interAD.ShowInterstitialAD();
        idle();
        assertTrue(log("AppsFlyer").contains("ad placement=interad"));
    }

    @Test
    public void nativeAdShowsCountsDownAndSkipsOnlyAfterTheCountdown() {
        UnityPlayerActivity activity = launchWithNativeAd(0.0025);

        LinearLayout container = container(activity);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(1, container.getChildCount());
        assertEquals(2.5, activity.nativeFullAD.getRevenue(), 1e-9);
        TextView skip = container.findViewById(R.id.tv_skip);
        assertEquals("4s", skip.getText().toString());

        // A click during the countdown leaves the ad up; after 5 s the label reads Skip, and a
        // click then closes the ad.
        skip.performClick();
        idle();
        assertEquals(View.VISIBLE, container.getVisibility());

        advance(5000);
        assertEquals("Skip", skip.getText().toString());
        skip.performClick();
        idle();
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void nativeAdClickClosesAtOnce() {
        UnityPlayerActivity activity = launchWithNativeAd(0.001);

        // The stub loader wires cta_button to onNativeAdClicked, and the ad closes without waiting
        // for the countdown.
        container(activity).findViewById(R.id.cta_button).performClick();
        idle();
        assertEquals(View.GONE, container(activity).getVisibility());
        assertEquals(0, container(activity).getChildCount());
    }

    @Test
    public void nativeLoadFailureClearsRevenueAndContainer() {
        UnityPlayerActivity activity = launchWithNativeAd(0.003);
        assertEquals(3.0, activity.nativeFullAD.getRevenue(), 1e-9);

        // Nothing is queued for this second load, so the stub reports no fill; a delta of 0
        // demands a revenue of exactly zero.
        activity.nativeFullAD.ShowNativeFullAD();
        idle();
        assertEquals(0.0, activity.nativeFullAD.getRevenue(), 0);
        assertEquals(View.GONE, container(activity).getVisibility());
        assertEquals(0, container(activity).getChildCount());
    }

    @Test
    public void nativeAdLoadsWhenTheLayoutHasNoContainer() {
        UnityPlayerActivity activity = launch(1);
        // The fresh JigsawFullAD is built against a layout that lacks full_ad_container, and it
        // must still load and record its revenue.
        activity.setContentView(new LinearLayout(activity));
        JigsawFullAD ad = new JigsawFullAD();
        ad.createNativeAd(activity);
        MaxAd.queue(JigsawADKEY.NATIVEFULLAD, "Mintegral", 0.002);
        ad.ShowNativeFullAD();
        idle();
        assertEquals(2.0, ad.getRevenue(), 1e-9);
    }

    @Test
    public void paidImpressionsReachEveryTracker() {
        UnityPlayerActivity activity = launchWithNativeAd(0.0025);
        // The load at launch found no fill; advance(2000) runs the first retry, which takes this
        // fill.
        MaxAd.queue(JigsawADKEY.INTERAD, "Unity", 0.004);
        advance(2000);
        activity.interAD.ShowInterstitialAD();
        idle();

        String solar = log("SolarEngine");
        // Solar Engine lines join the model's arguments with commas: network, mediation, ad type
        // (6 for native, 3 for interstitial), an empty app id, the placement id, then 1000 times
        // the revenue.
        assertTrue(solar.contains("Mintegral,max,6,,YOUR_NATIVE_FULL_AD_UNIT_ID,2.5,USD"));
        assertTrue(solar.contains("Unity,max,3,,YOUR_INTER_AD_UNIT_ID,4.0,USD"));
        String appsFlyer = log("AppsFlyer");
        // The lookaheads stay on one line, so the order of keys inside the logged map does not
        // matter; the first pattern is anchored at the start, so the native event must be logged
        // first.
        assertTrue(appsFlyer.matches("(?s)ad_revenue \\{(?=[^\\n]*af_revenue=0\\.0025)(?=[^\\n]*ad placement=fullad).*"));
        assertTrue(appsFlyer.matches("(?s).*\\nad_revenue \\{(?=[^\\n]*af_revenue=0\\.004)(?=[^\\n]*ad placement=interad).*"));
        String firebase = log("FirebaseAnalytics");
        assertTrue(firebase.matches("(?s)ad_impression_revenue (?=[^\\n]*value=0\\.0025)(?=[^\\n]*ad_format=NATIVE).*"));
        assertTrue(firebase.matches("(?s).*\\nad_impression_revenue (?=[^\\n]*value=0\\.004)(?=[^\\n]*ad_format=INTER).*"));
    }

    @Test
    public void interstitialShowsOnlyWhenReadyAndLoadsTheNextOne() {
        UnityPlayerActivity activity = launch(1);
        activity.interAD.ShowInterstitialAD();
        idle();
        assertEquals("", log("AppsFlyer"));

        // The 2 s retry takes the first fill, and the load after the show takes the second.
        MaxAd.queue(JigsawADKEY.INTERAD, "Unity", 0.001);
        MaxAd.queue(JigsawADKEY.INTERAD, "Vungle", 0.002);
        advance(2000);
        assertEquals(1.0, activity.interAD.getRevenue(), 1e-9);
        activity.interAD.ShowInterstitialAD();
        idle();
        assertEquals(2.0, activity.interAD.getRevenue(), 1e-9);
        assertTrue(log("AppsFlyer").contains("ad placement=interad"));
    }

    @Test
    public void interstitialDisplayFailureLoadsTheNextOne() {
        MaxAd.queue(JigsawADKEY.INTERAD, "Unity", 0.001);
        MaxAd.queue(JigsawADKEY.INTERAD, "Vungle", 0.002);
        UnityPlayerActivity activity = launch(1);
        // finish() makes the stub's showAd report a display failure; after it, the next fill must
        // still load and no revenue may be logged.
        activity.finish();
        activity.interAD.ShowInterstitialAD();
        idle();
        assertEquals(2.0, activity.interAD.getRevenue(), 1e-9);
        assertEquals("", log("AppsFlyer"));
    }

    @Test
    public void interstitialLoadFailureFallsBackToNativeAdWithoutRetry() {
        MaxAd.queue(JigsawADKEY.NATIVEFULLAD, "Mintegral", 0.001);
        UnityPlayerActivity activity = launch(0);
        assertEquals(View.VISIBLE, container(activity).getVisibility());

        // Ten seconds is past both the 2 s first retry and the native countdown, so an empty
        // queue, reported as Duration.ZERO, proves that no retry was scheduled.
        advance(10_000);
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void interstitialLoadFailureRetriesWithCappedBackoffUnderNativeLock() {
        UnityPlayerActivity activity = launch(1);
        // Each failed retry doubles the wait, up to 64 s. The wait is the next task's uptime minus
        // the current uptime, and advancing by it runs that retry, which fails again.
        for (long seconds : new long[] {2, 4, 8, 16, 32, 64, 64}) {
            long delay = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() - SystemClock.uptimeMillis();
            assertEquals(seconds * 1000, delay);
            advance(delay);
        }
        assertEquals(View.GONE, container(activity).getVisibility());
    }
}
