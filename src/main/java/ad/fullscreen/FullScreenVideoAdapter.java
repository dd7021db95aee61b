/*
 * Loads and shows one full-screen video ad through the TTAdNative API. The base adapter supplies
 * the activity reference, codeId and listeners. load builds an AdSlot from codeId and the current
 * orientation, then starts an asynchronous request. Its callbacks keep the returned ad, set cached
 * once the video is ready, and report load, cache and failure to initListener. show plays the kept
 * ad once and then drops it, so each show needs a fresh load, and destroy drops every SDK object.
 */
package ad.fullscreen;

import ad.mix.sdk.platform.adapter.AdSdkHolder;
import ad.mix.sdk.platform.adapter.BaseFullScreenAdapter;

import android.app.Activity;
import android.content.res.Configuration;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.tendcloud.wd.admix.utils.AppUtils;
import com.tendcloud.wd.admix.utils.LogUtils;

/**
 * 穿山甲全屏视频广告
 */
public class FullScreenVideoAdapter extends BaseFullScreenAdapter {
    /**
     * Set only when the SDK reports the video cached. Cleared at the start of each load, on show
     * and in destroy; hasCache returns it as is.
     */
    public boolean cached = false;
    public TTAdNative adNative;
    /**
     * Filled only in onFullScreenVideoAdLoad and cleared by show and destroy, so a non-null value
     * is an ad that show hasn't played yet.
     */
    public TTFullScreenVideoAd fullScreenVideoAd;
    public AdSlot adSlot;

    public FullScreenVideoAdapter(Activity activity, String placementId) {
        super(activity, placementId);
    }

    @Override
    public boolean hasCache() {
        LogUtils.e("MixFullVideo_2", "---hasCache---The hasCache function has been completed, hasCache:" + cached);
        return cached;
    }

    @Override
    public void load() {
        // Both checks return without any callback, so a caller waiting on initListener hears
        // nothing when the activity is gone or no listener is set.
        if (activityRef.get() == null) {
            LogUtils.e("MixFullVideo_2", "---load---activity对象为空，全屏视频 广告初始化失败");
            return;
        }
        if (initListener == null) {
            LogUtils.e("MixFullVideo_2", "---load---mFullVideoInitListener is null");
            return;
        }
        // Reset before the request so hasCache can't report a video cached by an earlier load
        // while this one is in flight.
        cached = false;
        TTAdManager ttAdManager = AdSdkHolder.getAdManager();
        // The permission request and the AdNative both use the same activity, and a new AdNative
        // is built on every load.
        ttAdManager.requestPermissionIfNecessary(activityRef.get());
        adNative = ttAdManager.createAdNative(activityRef.get());
        adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(getScreenOrientation())
                .build();
        // The callbacks arrive later; load returns right after starting the request, so its final
        // log only means the request was issued.
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                LogUtils.e("MixFullVideo_2", "---onError---全屏视频广告请求失败" + " id:" + codeId + " code:" + code + " msg:" + message);
                // A request failure goes to both the init listener and the full-video listener,
                // each checked for null on its own.
                if (initListener != null) {
                    initListener.onAdFailed(code, message, codeId);
                }
                if (mFullVideoListener != null) {
                    mFullVideoListener.onAdFailed(code, message, codeId);
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                fullScreenVideoAd = ad;
                LogUtils.e("MixFullVideo_2", "---onFullScreenVideoAdLoad---下载全屏视频成功" + " id:" + codeId);
                // show checks only the kept ad, not cached, so it can run after this callback and
                // before onFullScreenVideoCached sets cached.
                if (initListener != null) {
                    initListener.onAdLoaded(0, codeId); // 广告load成功
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                cached = true;
                LogUtils.e("MixFullVideo_2", "---onFullScreenVideoCached---全屏视频缓存准备成功" + " id:" + codeId);
                if (initListener != null) {
                    initListener.onAdCached(0, codeId);
                }
            }
        });
        LogUtils.e("MixFullVideo_2", "---load---The load function has been completed");
    }

    @Override
    public void show() {
        if (fullScreenVideoAd == null) {
            LogUtils.e("MixFullVideo_2", "---show---FullVideoAd is null");
            return;
        }
        fullScreenVideoAd.showFullScreenVideoAd(activityRef.get());
        // Dropping the reference means a second show logs and returns until a later load delivers
        // a new ad, and hasCache reports false until then.
        fullScreenVideoAd = null;
        cached = false;
        LogUtils.e("MixFullVideo_2", "---show---The show function has been completed");
    }

    /**
     * Portrait becomes 1 and any other orientation 2; the result is passed to the ad slot as its
     * orientation.
     */
    public final int getScreenOrientation() {
        // 竖屏为1，其余为2
        int orientation = AppUtils.getScreenOrientation(activityRef.get()) == Configuration.ORIENTATION_PORTRAIT ? 1 : 2;
        LogUtils.e("MixFullVideo_2", "---getScreenOrientation---" + orientation);
        return orientation;
    }

    @Override
    public void destroy() {
        // Only drops references; nothing is called on the SDK objects, and the next load builds
        // them again.
        adNative = null;
        fullScreenVideoAd = null;
        adSlot = null;
        cached = false;
        LogUtils.e("MixFullVideo_2", "---destroy---The destroy function has been completed");
    }
}
