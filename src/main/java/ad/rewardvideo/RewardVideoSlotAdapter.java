/*
 * Loads and shows one rewarded video through TTAdNative for the base adapter's codeId, and maps
 * the SDK's playback events onto the reward listener. load resets cached and rewardEarned, builds
 * an AdSlot with the current orientation and starts the request. The load callback keeps the ad
 * and attaches an interaction listener, and either cache callback sets cached. During playback
 * onRewardVerify records rewardEarned, which onAdClose then reads to decide whether success is
 * reported. show plays the kept ad once and drops it, and destroy drops the SDK objects.
 */
package ad.rewardvideo;

import ad.mix.sdk.platform.adapter.AdSdkHolder;
import ad.mix.sdk.platform.adapter.BaseRewardVideoAdapter;

import android.app.Activity;
import android.content.res.Configuration;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.tendcloud.wd.admix.utils.AppUtils;
import com.tendcloud.wd.admix.utils.LogUtils;

import java.util.UUID;

/**
 * 穿山甲激励视频广告
 */
public class RewardVideoSlotAdapter extends BaseRewardVideoAdapter {
    /**
     * True once either cache callback of the current load fires; cleared by load, show and
     * destroy, and returned by hasCache.
     */
    public boolean cached = false;
    /**
     * Set when the SDK verifies the reward, and read on close to decide whether play success is
     * reported.
     */
    public boolean rewardEarned = false;
    public TTAdNative adNative;
    /**
     * Set in onRewardVideoAdLoad together with its interaction listener; cleared by show and
     * destroy.
     */
    public TTRewardVideoAd rewardVideoAd;
    public AdSlot adSlot;

    public RewardVideoSlotAdapter(Activity activity, String placementId) {
        super(activity, placementId);
    }

    @Override
    public boolean hasCache() {
        LogUtils.e("MixRewardVideo_2", "---hasCache---The hasCache function has been completed, hasCache:" + cached);
        return cached;
    }

    @Override
    public void load() {
        if (activityRef.get() == null) {
            LogUtils.e("MixRewardVideo_2", "---load---activity对象为空，激励视频 广告初始化失败");
            return;
        }
        if (initListener == null) {
            LogUtils.e("MixRewardVideo_2", "---load---mRewardVideoInitListener is null");
            return;
        }
        // Both flags are reset before the request, so a reward verified on an earlier ad can't
        // make this ad's close report success.
        cached = false;
        rewardEarned = false;
        TTAdManager ttAdManager = AdSdkHolder.getAdManager();
        ttAdManager.requestPermissionIfNecessary(activityRef.get());
        adNative = ttAdManager.createAdNative(activityRef.get());
        adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setUserID("")
                .setOrientation(getScreenOrientation())
                .build();
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                LogUtils.e("MixRewardVideo_2", "---onError---激励视频广告请求失败" + " id:" + codeId + " code:" + code + " msg:" + message);
                if (initListener != null) {
                    initListener.onAdFailed(code, message, codeId);
                }
                // A request failure is also reported to the reward listener as a video error, with
                // the SDK's code and message unchanged.
                if (mRewardVideoListener != null) {
                    mRewardVideoListener.onVideoError(code, message, codeId);
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                rewardVideoAd = ad;
                // The interaction listener is attached before onAdLoaded is reported, so it is
                // already in place if show is called right after the load report.
                rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        // Start, click and close reports each carry a fresh random UUID, the
                        // current time and an empty extra field.
                        long currtTime = System.currentTimeMillis();
                        LogUtils.e("MixRewardVideo_2", "---onAdShow---激励视频广告曝光" + " id:" + codeId);
                        if (mRewardVideoListener != null) {
                            mRewardVideoListener.onVideoStarted(UUID.randomUUID().toString(), currtTime, "", codeId); // 广告展示，数据对齐回调
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long currtTime = System.currentTimeMillis();
                        LogUtils.e("MixRewardVideo_2", "---onAdVideoBarClick---激励视频广告点击" + " id:" + codeId);
                        if (mRewardVideoListener != null) {
                            mRewardVideoListener.onAdClicked(UUID.randomUUID().toString(), currtTime, "", codeId); // 广告点击上报
                        }
                    }

                    // Example: verify true then close gives onVideoAdComplete and
                    // onAdPlaySuccessed at verify, then onVideoClosed, onAdPlaySuccessed and a
                    // close with true. A skip then close with no verified reward gives a close
                    // with false, then onVideoClosed only.
                    @Override
                    public void onAdClose() {
                        long currtTime = System.currentTimeMillis();
                        LogUtils.e("MixRewardVideo_2", "---onAdClose---激励视频广告关闭" + " id:" + codeId);
                        if (mRewardVideoListener != null) {
                            // onVideoClosed is reported on every close, before and apart from the
                            // reward-dependent reports.
                            mRewardVideoListener.onVideoClosed(codeId);
                        }
                        if (rewardEarned && mRewardVideoListener != null) {
                            // Only a close after a verified reward reports play success and a
                            // close with true; a skipped or unverified play reports neither.
                            mRewardVideoListener.onAdPlaySuccessed(UUID.randomUUID().toString(), currtTime, "", codeId); //广告展示成功，数据对齐回调
                            mRewardVideoListener.onAdPlayCloseed(UUID.randomUUID().toString(), currtTime, true, "", codeId); // 广告播放关闭，数据对齐回调
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onVideoError() {
                        // The callback carries no error details, so a fixed code and message are
                        // reported, and only to the reward listener.
                        int errorCode = -10000;
                        String errorMsg = "激励视频广告播放异常";
                        LogUtils.e("MixRewardVideo_2", "---onVideoError---激励视频广告播放错误" + " id:" + codeId + " code:" + errorCode + " msg:" + errorMsg);
                        if (mRewardVideoListener != null) {
                            mRewardVideoListener.onVideoError(errorCode, errorMsg, codeId);
                        }
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        long currtTime = System.currentTimeMillis();
                        LogUtils.e("MixRewardVideo_2", "---onRewardVerify---激励视频广告奖励发放" + " id:" + codeId);
                        // Completion and play success are reported only when rewardVerify holds,
                        // and errorMsg is passed as the extra field. Followed by a close, play
                        // success is reported twice.
                        rewardEarned = rewardVerify;
                        if (rewardVerify && mRewardVideoListener != null) {
                            mRewardVideoListener.onVideoAdComplete(codeId);
                            mRewardVideoListener.onAdPlaySuccessed(UUID.randomUUID().toString(), currtTime, errorMsg, codeId); //广告展示成功，数据对齐回调
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long currtTime = System.currentTimeMillis();
                        LogUtils.e("MixRewardVideo_2", "---onSkippedVideo---激励视频广告跳过" + " id:" + codeId);
                        if (mRewardVideoListener != null) {
                            // A skip reports a close with false; the later onAdClose reports no
                            // close with true unless a reward was verified.
                            mRewardVideoListener.onAdPlayCloseed(UUID.randomUUID().toString(), currtTime, false, "", codeId); // 广告播放关闭，数据对齐回调
                        }
                    }
                });
                LogUtils.e("MixRewardVideo_2", "---onRewardVideoAdLoad---激励视频广告下载成功" + " id:" + codeId);
                if (initListener != null) {
                    initListener.onAdLoaded(0, codeId); // 广告load成功
                }
            }

            @Override
            public void onRewardVideoCached() {
                // The no-argument and ad-argument cache callbacks do the same work; if the SDK
                // calls both, each listener hears about the cache twice.
                cached = true;
                LogUtils.e("MixRewardVideo_2", "---onVideoCached---激励视频广告缓存成功" + " id:" + codeId);
                if (initListener != null) {
                    initListener.onAdCached(0, codeId); // 广告缓存成功
                }
                if (mRewardVideoListener != null) {
                    mRewardVideoListener.onAdCached(codeId);
                }
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                cached = true;
                LogUtils.e("MixRewardVideo_2", "---onVideoCached---激励视频广告缓存成功" + " id:" + codeId);
                if (initListener != null) {
                    initListener.onAdCached(0, codeId); // 广告缓存成功
                }
                if (mRewardVideoListener != null) {
                    mRewardVideoListener.onAdCached(codeId);
                }
            }
        });
        LogUtils.e("MixRewardVideo_2", "---load---The load function has been completed");
    }

    @Override
    public void show() {
        if (rewardVideoAd == null) {
            LogUtils.e("MixRewardVideo_2", "---show---RewardVideoAd is null");
            return;
        }
        rewardVideoAd.showRewardVideoAd(activityRef.get());
        // Dropping the reference means a second show logs and returns until a later load delivers
        // a new ad, and hasCache reports false until then.
        rewardVideoAd = null;
        cached = false;
        LogUtils.e("MixRewardVideo_2", "---show---The show function has been completed");
    }

    @Override
    public void destroy() {
        // Only references and cached are cleared; rewardEarned stays as it is until the next load
        // resets it.
        adNative = null;
        rewardVideoAd = null;
        adSlot = null;
        cached = false;
        LogUtils.e("MixRewardVideo_2", "---destroy---The destroy function has been completed");
    }

    /**
     * Portrait becomes 1 and any other orientation 2; the result is passed to the ad slot as its
     * orientation.
     */
    public final int getScreenOrientation() {
        // 竖屏为1，其余为2
        int orientation = AppUtils.getScreenOrientation(activityRef.get()) == Configuration.ORIENTATION_PORTRAIT ? 1 : 2;
        LogUtils.e("MixRewardVideo_2", "---getScreenOrientation---" + orientation);
        return orientation;
    }
}
