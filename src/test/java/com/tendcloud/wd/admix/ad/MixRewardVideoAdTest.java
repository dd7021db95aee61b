/*
 * Robolectric tests that drive the MixRewardVideoAd singleton through the stubbed GDT, TT and Wind
 * SDKs, checking the fallback across sort tiers on load, what reaches the app's listener on load,
 * show and destroy, and how each platform adapter gives up its ad once shown. Each test installs a
 * MixAdBean holding an ordered reward list, loads, then runs the main looper with idle() so the
 * callbacks the stubs posted are delivered, and events records what the listener reported. In each
 * entry call the first number is the sort tier and the second the platform, as the test names and
 * the ad1 to ad3 lookup show.
 */
package com.tendcloud.wd.admix.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.tendcloud.wd.admix.AdTestBase;
import com.tendcloud.wd.admix.MixAdSDK;
import com.tendcloud.wd.admix.bean.AdInfoBean;
import com.tendcloud.wd.admix.bean.MixAdBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import ad.mix.sdk.platform.adapter.BaseRewardVideoAdapter;
import ad.rewardvideo.RewardVideoSlotAdapter;

@RunWith(RobolectricTestRunner.class)
public class MixRewardVideoAdTest extends AdTestBase {
    private final MixRewardVideoAd mixRewardVideoAd = MixRewardVideoAd.getInstance();

    @After
    public void tearDown() {
        // Both the ad and MixAdSDK are singletons that outlive a test, so the adapters are
        // destroyed and the bean cleared here; missingOrUnusableConfigurationEndsLoad depends on
        // starting with no bean.
        mixRewardVideoAd.destroyRewardVideo();
        MixAdSDK.getInstance().setMixAdBean(null);
    }

    /**
     * Entries go in exactly as given, nulls included; the idle() at the end runs the posted SDK
     * answers, and any fallback loads they start, before the caller asserts.
     */
    private void loadRewardVideo(AdInfoBean... rewardList) {
        MixAdBean mixAdBean = new MixAdBean();
        mixAdBean.setRewardVideoList(Arrays.asList(rewardList));
        MixAdSDK.getInstance().setMixAdBean(mixAdBean);
        mixRewardVideoAd.loadRewardVideo(activity, rewardListener());
        idle();
    }

    @Test
    public void loadFallsFromFailedSortOneToSortTwo() {
        // The TT entry at sort 1 has an empty id, so its stub answers with error 40006; that
        // failure is kept from the listener, and the GDT entry at sort 2 then loads, giving a
        // single ready.
        loadRewardVideo(entry(1, 2, ""), entry(2, 1, "gdt-reward"));

        assertEquals(Collections.singletonList("ready"), events);
        assertTrue(mixRewardVideoAd.hasCache());
    }

    @Test
    public void showHandsOnPlayEventsAndUsesUpTheAd() {
        loadRewardVideo(entry(1, 2, ""), entry(2, 1, "gdt-reward"));
        events.clear();

        // The GDT stub calls onVideoComplete before onReward, yet the listener is expected to hear
        // reward before complete, so this assertion fixes the order in which the adapter forwards
        // them.
        mixRewardVideoAd.showRewardVideo();
        idle();

        assertEquals(Arrays.asList("show", "reward", "complete", "close"), events);
        assertFalse(mixRewardVideoAd.hasCache());
    }

    @Test
    public void destroyLeavesNothingReady() {
        loadRewardVideo(entry(1, 3, "wind-reward"));

        // Destroying nulls ad3, so the show that follows has nothing to play and must report
        // nothing at all.
        mixRewardVideoAd.destroyRewardVideo();
        events.clear();
        mixRewardVideoAd.showRewardVideo();
        idle();

        assertFalse(mixRewardVideoAd.hasCache());
        assertNull(mixRewardVideoAd.ad3);
        assertEquals(Collections.emptyList(), events);
    }

    @Test
    public void missingOrUnusableConfigurationEndsLoad() {
        // No bean is set at this point. These first two loads are not idled on their own; the
        // idle() inside the third call runs anything they posted, so all three outcomes are in
        // events before the asserts.
        mixRewardVideoAd.loadRewardVideo(activity, rewardListener());
        MixAdSDK.getInstance().setMixAdBean(new MixAdBean());
        mixRewardVideoAd.loadRewardVideo(activity, rewardListener());
        // A null entry and an unknown platform 4 end the load with an error, and the usable GDT
        // entry at sort 2 never produces a ready.
        loadRewardVideo(null, entry(1, 4, "other"), entry(2, 1, "gdt-reward"));

        assertEquals(3, events.size());
        assertTrue(events.get(0), events.get(0).contains("mixAdBean is null"));
        assertTrue(events.get(1), events.get(1).contains("rewardList is null"));
        assertTrue(events.get(2), events.get(2).contains("---loadRewardVideo---listener.onAdError"));
        assertFalse(mixRewardVideoAd.hasCache());
    }

    @Test
    public void tierTwoErrorFallsToTierThree() {
        // GDT at sort 1 and TT at sort 2 both have empty ids, so the load falls back twice before
        // the Wind entry at sort 3 loads, and mType then holds 3.
        loadRewardVideo(entry(1, 1, ""), entry(2, 2, ""), entry(3, 3, "wind-reward"));

        assertEquals(Collections.singletonList("ready"), events);
        assertEquals(3, mixRewardVideoAd.mType);
    }

    @Test
    public void tierThreeErrorReachesAppWithAdapterMessage() {
        loadRewardVideo(entry(1, 2, ""), entry(2, 1, ""), entry(3, 3, ""));

        // Only the last tier's failure reaches the listener, carrying the Wind stub's code 600100
        // and message; nothing follows the final colon because the placement id passed in is
        // empty.
        assertEquals(Collections.singletonList("error:errorCode:600100 msg:placementId is empty placementId:"), events);
    }

    @Test
    public void eachPlatformReachesReadyAndShowUsesItUp() {
        // Each pass reloads with a single entry, so the ready event and mType can only come from
        // that one platform.
        for (int platformId = 1; platformId <= 3; platformId++) {
            events.clear();
            loadRewardVideo(entry(1, platformId, "reward-" + platformId));
            assertEquals("platform " + platformId, Collections.singletonList("ready"), events);
            assertEquals(platformId, mixRewardVideoAd.mType);
            assertTrue(mixRewardVideoAd.hasCache());

            mixRewardVideoAd.showRewardVideo();
            idle();
            // ad1, ad2 and ad3 serve platforms 1, 2 and 3, so index platformId - 1 picks the
            // adapter that has just shown.
            BaseRewardVideoAdapter adapter = new BaseRewardVideoAdapter[]{mixRewardVideoAd.ad1, mixRewardVideoAd.ad2, mixRewardVideoAd.ad3}[platformId - 1];
            assertFalse("platform " + platformId, adapter.hasCache());
        }
    }

    /**
     * The TT listener that the stand-in ad plays its callbacks to.
     */
    private TTRewardVideoAd.RewardAdInteractionListener ttPlayListener() throws Exception {
        // Reads the stub's private field that setRewardAdInteractionListener fills; if that field
        // is renamed in the stub, getDeclaredField throws NoSuchFieldException.
        Field field = TTRewardVideoAd.class.getDeclaredField("listener");
        field.setAccessible(true);
        // Valid only after a platform 2 load has finished, because ad2 must then be a
        // RewardVideoSlotAdapter holding a TT ad.
        return (TTRewardVideoAd.RewardAdInteractionListener) field.get(((RewardVideoSlotAdapter) mixRewardVideoAd.ad2).rewardVideoAd);
    }

    @Test
    public void platformTwoHandsOnRewardAndCompleteOnlyForAVerifiedReward() throws Exception {
        loadRewardVideo(entry(1, 2, "tt-reward"));
        TTRewardVideoAd.RewardAdInteractionListener unverified = ttPlayListener();
        events.clear();
        // The callbacks are driven by hand rather than through showRewardVideoAd, which bypasses
        // the stub's playback that always verifies the reward; with rewardVerify false, neither
        // reward nor complete may reach the listener.
        unverified.onAdShow();
        unverified.onRewardVerify(false, 0, "", 40001, "reward not verified");
        unverified.onAdClose();
        assertEquals("unverified", Arrays.asList("show", "close"), events);

        // Reloads so that the next listener fetched belongs to a fresh TT ad.
        loadRewardVideo(entry(1, 2, "tt-reward"));
        TTRewardVideoAd.RewardAdInteractionListener skipped = ttPlayListener();
        events.clear();
        skipped.onAdShow();
        // A skip brings neither onVideoComplete nor onRewardVerify, so only show and close are
        // expected.
        skipped.onSkippedVideo();
        skipped.onAdClose();
        assertEquals("skipped", Arrays.asList("show", "close"), events);
    }

    @Test
    public void unifiedAdapterShowsOnlyLoadedUnshownUnexpiredAd() {
        // show runs before idle(), while the stub's load is still posted and has not run, so it
        // must report nothing; the only event is the ready from the load that idle() then runs.
        mixRewardVideoAd.loadAd1(activity, "3", entry(1, 1, "gdt-reward"), rewardListener());
        mixRewardVideoAd.ad1.show();
        idle();
        assertEquals("not loaded", Collections.singletonList("ready"), events);

        // This show is of a loaded ad that has not been shown, so it plays; its events are
        // cleared, which leaves the assertion about the repeat show alone, and the stub's hasShown
        // makes that repeat show refused.
        mixRewardVideoAd.ad1.show();
        idle();
        events.clear();
        mixRewardVideoAd.ad1.show();
        idle();
        assertEquals("already shown", Collections.emptyList(), events);

        // Reloading resets shown and sets a new expiry 30 minutes ahead on elapsedRealtime.
        mixRewardVideoAd.ad1.load();
        idle();
        events.clear();
        // Advancing the looper clock by 31 minutes moves SystemClock.elapsedRealtime past that
        // 30-minute expiry, so the adapter must refuse the show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(31));
        mixRewardVideoAd.ad1.show();
        idle();
        assertEquals("expired", Collections.emptyList(), events);
    }
}
