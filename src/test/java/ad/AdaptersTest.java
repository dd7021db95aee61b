/*
 * Drives the full-screen video, TT interaction and unified interstitial adapters directly, without
 * MixBannerAd or MixRewardVideoAd. A recording AdapterInitListener turns each load result into a
 * string in events, and shownViews counts the children of the content root, which holds only the
 * container until show adds a view. Each test loads, idles the main looper so posted callbacks
 * arrive, then checks the event order, the cache state or the view count.
 */
package ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.tendcloud.wd.admix.AdTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import ad.fullscreen.FullScreenVideoAdapter;
import ad.interstitial.InterstitialInteractionAdapter;
import ad.interstitial.InterstitialUnifiedAdapter;
import ad.mix.sdk.platform.listener.AdapterInitListener;
import ad.mix.sdk.platform.listener.InterstitialPlayListener;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest extends AdTestBase {

    /**
     * Records results as "failed:<msg>", "loaded:<codeId>" or "cached:<codeId>"; the delays are
     * ignored.
     */
    private AdapterInitListener initListener() {
        return new AdapterInitListener() {
            @Override
            public void onAdFailed(int code, String msg, String codeId) {
                events.add("failed:" + msg);
            }

            @Override
            public void onAdLoaded(int loadDelay, String codeId) {
                events.add("loaded:" + codeId);
            }

            @Override
            public void onAdCached(int cacheDelay, String codeId) {
                events.add("cached:" + codeId);
            }
        };
    }

    /**
     * Starts at 1, the container set by AdTestBase, so 2 means show attached one ad view.
     */
    private int shownViews() {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount();
    }

    private InterstitialUnifiedAdapter unifiedAdapter(String appId, String placementId) {
        InterstitialUnifiedAdapter adapter = new InterstitialUnifiedAdapter(activity, appId, placementId);
        // Every adapter built here records into the same events list.
        adapter.initListener = initListener();
        return adapter;
    }

    @Test
    public void fullScreenVideoLoadsCachesAndShows() {
        FullScreenVideoAdapter adapter = new FullScreenVideoAdapter(activity, "tt-full");
        adapter.initListener = initListener();
        adapter.load();
        idle();
        // Loaded comes before cached, and both carry the placement id given to the constructor.
        assertEquals(Arrays.asList("loaded:tt-full", "cached:tt-full"), events);
        assertTrue(adapter.hasCache());

        adapter.show();

        // No idle is needed here: the view is present as soon as show returns.
        assertEquals(2, shownViews());
    }

    @Test
    public void interactionAdLoadsCachesAndShows() {
        InterstitialInteractionAdapter adapter = new InterstitialInteractionAdapter(activity, "tt-interaction");
        adapter.initListener = initListener();
        adapter.load();
        idle();
        assertEquals(Arrays.asList("loaded:tt-interaction", "cached:tt-interaction"), events);

        adapter.show();

        assertEquals(2, shownViews());
    }

    @Test
    public void unifiedInterstitialLoadsShowsAndCloses() {
        InterstitialUnifiedAdapter adapter = unifiedAdapter("app-1", "gdt-interstitial");
        // Set before load, so the close event reports true.
        adapter.autoClose = true;
        adapter.mInterstitialListener = new InterstitialPlayListener() {
            @Override
            public void onAdExposured(String requestId, long time, String codeId) {
                events.add("exposured:" + codeId);
            }

            @Override
            public void onAdPlayCloseed(String requestId, long time, boolean autoClose, String codeId) {
                events.add("closed:" + autoClose);
            }

            @Override
            public void onAdClicked(String requestId, long time, String codeId) {
                events.add("clicked");
            }
        };
        adapter.load();
        idle();

        adapter.show();
        idle();
        assertEquals(2, shownViews());
        // Closing through the SDK object runs the close path: the view leaves and the listener
        // receives autoClose true.
        adapter.unifiedInterstitialAD.close();
        idle();

        assertEquals(Arrays.asList("loaded:gdt-interstitial", "cached:gdt-interstitial", "exposured:gdt-interstitial", "closed:true"), events);
        assertEquals(1, shownViews());
    }

    @Test
    public void emptyPlacementIdReachesOnAdFailed() {
        FullScreenVideoAdapter fullScreen = new FullScreenVideoAdapter(activity, "");
        fullScreen.initListener = initListener();
        fullScreen.load();
        InterstitialInteractionAdapter interaction = new InterstitialInteractionAdapter(activity, "");
        interaction.initListener = initListener();
        interaction.load();
        unifiedAdapter("app-1", "").load();
        idle();

        // The two TT-based adapters report the same text and the unified adapter a code and
        // message; the order follows the load calls.
        assertEquals(Arrays.asList("failed:code id is empty", "failed:code id is empty", "failed:errorCode:5004 msg:posId is empty"), events);
        // A failed load leaves nothing cached.
        assertFalse(fullScreen.hasCache());
    }

    @Test
    public void unifiedInterstitialReusesSameIdAndReplacesAnother() {
        InterstitialUnifiedAdapter adapter = unifiedAdapter("app-1", "gdt-a");
        adapter.load();
        UnifiedInterstitialAD first = adapter.unifiedInterstitialAD;
        adapter.load();
        // A second load for the same placement keeps the SDK object.
        assertSame(first, adapter.unifiedInterstitialAD);

        adapter.codeId = "gdt-b";
        adapter.load();
        idle();

        // Changing codeId makes the next load build a new object and record it in
        // loadedPlacementId; only the gdt-b results reach events.
        assertNotSame(first, adapter.unifiedInterstitialAD);
        assertEquals("gdt-b", adapter.loadedPlacementId);
        assertEquals(Arrays.asList("loaded:gdt-b", "cached:gdt-b"), events);

        UnifiedInterstitialAD destroyed = adapter.unifiedInterstitialAD;
        adapter.destroy();
        adapter.load();
        // After destroy, even the same id gets a new object.
        assertNotSame("destroyed", destroyed, adapter.unifiedInterstitialAD);
    }

    @Test
    public void fullScreenShowUsesUpTheAd() {
        FullScreenVideoAdapter adapter = new FullScreenVideoAdapter(activity, "tt-full");
        adapter.initListener = initListener();
        adapter.load();
        idle();

        adapter.show();
        // show uses up the cached ad, so a second show adds no view and the count stays 2.
        assertFalse(adapter.hasCache());
        adapter.show();

        assertEquals(2, shownViews());
    }

    @Test
    public void loadReturnsEarlyWithoutActivityInitListenerOrAppId() {
        FullScreenVideoAdapter noActivity = new FullScreenVideoAdapter(null, "tt-full");
        noActivity.initListener = initListener();
        noActivity.load();
        new InterstitialInteractionAdapter(activity, "tt-interaction").load();
        InterstitialUnifiedAdapter noAppId = unifiedAdapter("", "gdt-interstitial");
        noAppId.load();
        idle();

        // Each early return happens before any SDK object is made, and none of them calls a
        // listener; the interaction adapter has no initListener at all.
        assertNull(noActivity.adNative);
        assertNull(noAppId.unifiedInterstitialAD);
        assertEquals(Collections.emptyList(), events);
    }
}
