/*
 * Bridges a rewarded video adapter's own callbacks to one RewardVideoListener. loadAd installs
 * fresh listeners into initListener and mRewardVideoListener and then calls the subclass's load,
 * which reports through those two fields. Subclasses implement load, show, destroy and hasCache
 * against their platform, and each codeId passed up is the one the platform callback supplied.
 */
package ad.mix.sdk.platform.adapter;

import ad.mix.sdk.platform.listener.AdapterInitListener;
import ad.mix.sdk.platform.listener.RewardVideoPlayListener;
import adsdk.mix.ad.video.listener.RewardVideoListener;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Base of the rewarded video adapters. loadAd hands the adapter's events on to MixRewardVideoAd.
 */
public abstract class BaseRewardVideoAdapter {
    public WeakReference<Activity> activityRef;
    public String codeId;
    public int ecpm;
    public AdapterInitListener initListener;
    public RewardVideoPlayListener mRewardVideoListener;

    public BaseRewardVideoAdapter(Activity activity, String placementId) {
        activityRef = new WeakReference<>(activity);
        codeId = placementId;
    }

    public abstract void load();

    public abstract void show();

    public abstract void destroy();

    public abstract boolean hasCache();

    /**
     * Load failures move the waterfall through onAdError; play errors, which load failures also
     * report, are not handed on, so one failure starts one fallback. Loaded counts as ready only
     * when the adapter is already cached, because the platform 3 SDK has no cache event.
     */
    public void loadAd(final RewardVideoListener listener) {
        // Replaced on every loadAd call, so only the latest listener hears load results.
        initListener = new AdapterInitListener() {
            @Override
            public void onAdFailed(int code, String msg, String codeId) {
                listener.onAdError(msg);
            }

            @Override
            public void onAdLoaded(int loadDelay, String codeId) {
                // Without a cache yet, ready is left to onAdCached below.
                if (hasCache()) {
                    listener.onAdReady(codeId);
                }
            }

            @Override
            public void onAdCached(int cacheDelay, String codeId) {
                listener.onAdReady(codeId);
            }
        };
        // Also replaced on every loadAd call; show reports play events through this field.
        mRewardVideoListener = new RewardVideoPlayListener() {
            @Override
            public void onVideoStarted(String requestId, long time, String extra, String codeId) {
                listener.onAdShow(codeId);
            }

            @Override
            public void onAdClicked(String requestId, long time, String extra, String codeId) {
                listener.onAdClick(codeId);
            }

            @Override
            public void onVideoClosed(String codeId) {
                listener.onAdClose(codeId);
            }

            // The event names shift here: video-complete becomes the app's reward, and
            // play-success below becomes complete.
            @Override
            public void onVideoAdComplete(String codeId) {
                listener.onAdReward(codeId);
            }

            @Override
            public void onAdPlaySuccessed(String requestId, long time, String extra, String codeId) {
                listener.onAdComplete(codeId);
            }

            // The close event that carries the finished flag is not passed on; the app's close
            // comes from onVideoClosed.
            @Override
            public void onAdPlayCloseed(String requestId, long time, boolean finished, String extra, String codeId) {
            }

            @Override
            public void onVideoError(int code, String msg, String codeId) {
            }

            // A cache event during play is ignored; readiness is reported only through
            // initListener.
            @Override
            public void onAdCached(String codeId) {
            }
        };
        // Called last, so both listener fields are set before the platform can call back.
        load();
    }
}
