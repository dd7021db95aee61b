/*
 * Tests MixBannerAd's waterfall through AdTestBase's recording listener, and tests
 * GdtBannerAdapter and the TT banner directly. loadBanner stores a MixAdBean built from the given
 * entries, loads into the container at the bottom and idles, so each test sees the whole fallback
 * chain. Because MixBannerAd and MixAdSDK are process-wide singletons, tearDown destroys the
 * banner and clears the configuration after every test.
 */
package com.tendcloud.wd.admix.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.banner2.UnifiedBannerView;
import com.tendcloud.wd.admix.AdTestBase;
import com.tendcloud.wd.admix.MixAdSDK;
import com.tendcloud.wd.admix.bean.AdInfoBean;
import com.tendcloud.wd.admix.bean.MixAdBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import ads.mix.sdk.banner.adapter.impl.ThirdBannerAdapter;
import ads.mix.sdk.banner.listener.BannerInitListener;
import ads.mixbanner.impl.GdtBannerAdapter;
import ads.mixbanner.impl.TtBannerAdapter;

@RunWith(RobolectricTestRunner.class)
public class MixBannerAdTest extends AdTestBase {
    /**
     * The same object in every test; tearDown keeps its state from leaking between them.
     */
    private final MixBannerAd mixBannerAd = MixBannerAd.getInstance();

    @After
    public void tearDown() {
        mixBannerAd.destroyBanner();
        MixAdSDK.getInstance().setMixAdBean(null);
    }

    private void loadBanner(AdInfoBean... bannerList) {
        MixAdBean mixAdBean = new MixAdBean();
        mixAdBean.setBannerList(Arrays.asList(bannerList));
        MixAdSDK.getInstance().setMixAdBean(mixAdBean);
        mixBannerAd.loadBanner(activity, container, Gravity.BOTTOM, bannerListener());
        idle();
    }

    /**
     * Builds a GdtBannerAdapter outside MixBannerAd, with a listener that records only ready and
     * errors.
     */
    private GdtBannerAdapter gdtAdapter(String adId, int interval) {
        GdtBannerAdapter adapter = new GdtBannerAdapter(activity, "app-1", adId, container, Gravity.BOTTOM);
        adapter.mInterval = interval;
        adapter.setListener(new BannerInitListener() {
            @Override
            public void onAdShow(String msg) {
            }

            @Override
            public void onAdReady(String adId) {
                events.add("ready");
            }

            @Override
            public void onAdError(String msg) {
                events.add("error:" + msg);
            }

            @Override
            public void onAdClick(String adId) {
            }

            @Override
            public void onAdClose(String adId) {
            }
        });
        return adapter;
    }

    @Test
    public void loadBannerFallsFromFailedSortOneToSortTwo() {
        loadBanner(entry(1, 1, ""), entry(2, 2, "tt-banner"));

        // The sort-1 failure never reaches the app; only sort 2's ready and show come through, and
        // its view is the container's only child.
        assertEquals(Arrays.asList("ready", "show"), events);
        assertEquals(1, container.getChildCount());
        assertSame(((TtBannerAdapter) mixBannerAd.secondBanner).bannerView, container.getChildAt(0));
    }

    @Test
    public void closeBannerEmptiesContainer() {
        loadBanner(entry(1, 2, "tt-banner"));

        mixBannerAd.closeBanner();

        assertEquals(0, container.getChildCount());
    }

    @Test
    public void destroyBannerLeavesNoAdapter() {
        loadBanner(entry(1, 1, ""), entry(2, 3, "wind-banner"));

        // Destroying clears the adapter fields as well as the container.
        mixBannerAd.destroyBanner();

        assertNull(mixBannerAd.firstBanner);
        assertNull(mixBannerAd.thirdBanner);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void missingOrUnusableConfigurationEndsInError() {
        // Runs with no configuration at all, since the initial state or the last tearDown leaves
        // it null.
        mixBannerAd.loadBanner(activity, container, Gravity.BOTTOM, bannerListener());
        MixAdSDK.getInstance().setMixAdBean(new MixAdBean());
        mixBannerAd.loadBanner(activity, container, Gravity.BOTTOM, bannerListener());
        // A null entry and an unknown platform 5 at sort 1 end this load with a single error, even
        // though sort 2 is usable.
        loadBanner(null, entry(1, 5, "other"), entry(2, 2, "tt-banner"));

        assertEquals(3, events.size());
        assertTrue(events.get(0), events.get(0).contains("mixAdBean is null"));
        assertTrue(events.get(1), events.get(1).contains("bannerList is null"));
        assertTrue(events.get(2), events.get(2).contains("---loadBanner---listener.onAdError"));
    }

    @Test
    public void tierWithoutNextSortEndsInError() {
        loadBanner(entry(1, 1, ""), entry(3, 2, "tt-banner"));

        // Sort 1 fails and no entry has sort 2, so the chain stops; the message ends with the
        // failed tier's label 1.
        assertEquals(1, events.size());
        assertTrue(events.get(0), events.get(0).startsWith("error:MixBannerAd---load_MixBannerAd_1---") && events.get(0).endsWith("label:1"));
    }

    @Test
    public void tierThreeErrorReachesAppUnchanged() {
        loadBanner(entry(1, 2, ""), entry(2, 3, ""), entry(3, 2, ""));

        // When all three tiers fail, the app receives the last adapter's message as it was, not
        // wrapped by MixBannerAd.
        assertEquals(Collections.singletonList("error:MixBanner_2---load---onError, code:40006, msg:code id is empty, mAdId:"), events);
    }

    @Test
    public void firstAdapterErrorIsHandledOncePerLoad() {
        // Tier 1 fails on platform 1, tier 2 on platform 2, and tier 3 loads platform 1 again.
        loadBanner(entry(1, 1, ""), entry(2, 2, ""), entry(3, 1, ""));
        // Calling the platform-1 listener again after the chain has ended must add nothing.
        mixBannerAd.firstBanner.mBannerInitListener.onAdError("again");

        assertEquals(1, events.size());
        assertTrue(events.get(0), events.get(0).startsWith("error:MixBanner_1---load---onNoAD"));
    }

    @Test
    public void gdtAdapterReusesViewForSameId() {
        GdtBannerAdapter adapter = gdtAdapter("gdt-banner", 0);
        adapter.load();
        idle();
        UnifiedBannerView bannerView = adapter.mBannerView;

        adapter.load();
        idle();

        // The second load with the same id keeps the view, adds no second child and reports no
        // second ready.
        assertSame(bannerView, adapter.mBannerView);
        assertEquals(1, container.getChildCount());
        assertEquals(Collections.singletonList("ready"), events);
        adapter.destroy();
    }

    @Test
    public void gdtRefreshIntervalIsUsedOnlyFrom30To120Seconds() {
        // Pairs of interval and expected ready count within 150 s: 20 and 150 lie outside 30 to
        // 120, so only the first load reports; 60 adds refreshes at 60 and 120 s, giving 3.
        int[][] intervalAndLoads = {{20, 1}, {60, 3}, {150, 1}};
        for (int[] intervalAndLoad : intervalAndLoads) {
            events.clear();
            GdtBannerAdapter adapter = gdtAdapter("gdt-banner", intervalAndLoad[0]);
            adapter.load();
            // Advances the main looper's clock by 150 s, running the tasks that fall due in that
            // span.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(150));
            // Destroyed inside the loop, so one adapter's refreshes stop before the next interval
            // is tried.
            adapter.destroy();
            assertEquals("interval " + intervalAndLoad[0], intervalAndLoad[1], events.size());
        }
    }

    @Test
    public void ttBannerClickAndDislikeReachApp() {
        loadBanner(entry(1, 2, "tt-banner"));
        View bannerView = ((TtBannerAdapter) mixBannerAd.secondBanner).bannerView;

        // Clicking the banner view gives click; clicking its first child gives close through the
        // dislike path, which also empties the container.
        bannerView.performClick();
        ((ViewGroup) bannerView).getChildAt(0).performClick();

        assertEquals(Arrays.asList("ready", "show", "click", "close"), events);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void platformThreeBannerReachesReady() {
        loadBanner(entry(1, 3, "wind-banner"));

        // ThirdBannerAdapter sends no show, so ready is the only event.
        assertEquals(Collections.singletonList("ready"), events);
        assertSame(((ThirdBannerAdapter) mixBannerAd.thirdBanner).bannerView, container.getChildAt(0));
    }
}
