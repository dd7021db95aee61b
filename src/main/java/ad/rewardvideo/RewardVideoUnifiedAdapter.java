/*
 * Loads and shows a rewarded video through RewardVideoAD, using the app id from the constructor
 * and the base adapter's codeId. load creates a new RewardVideoAD with a listener, resets three
 * flags and starts the request. The listener sets adLoaded when the ad arrives, cacheReady when
 * the video is cached and rewardEarned when a reward is granted. show plays only an ad that has
 * loaded, hasn't been shown and isn't within a second of expiring. onADClose uses rewardEarned to
 * choose between a success report and a close report, and hasCache combines cacheReady with the
 * ad's own shown state.
 */
package ad.rewardvideo;

import ad.mix.sdk.platform.adapter.BaseRewardVideoAdapter;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.tendcloud.wd.admix.utils.LogUtils;

import java.util.Map;
import java.util.UUID;

/**
 * 优量汇激励视频广告
 */
public class RewardVideoUnifiedAdapter extends BaseRewardVideoAdapter {
    public RewardVideoAD rewardVideoAd;
    public String appId;
    /**
     * These flags describe the current RewardVideoAD and are reset by load and destroy; adLoaded
     * gates show and cacheReady feeds hasCache.
     */
    public boolean rewardEarned = false;
    public boolean adLoaded = false;
    public boolean cacheReady = false;

    public RewardVideoUnifiedAdapter(Activity activity, String appId, String placementId) {
        super(activity, placementId);
        this.appId = appId;
        LogUtils.e("MixRewardVideo_1", "---MixRewardVideo_1---mAppId:" + this.appId);
    }

    @Override
    public void load() {
        if (activityRef.get() == null) {
            LogUtils.e("MixRewardVideo_1", "---load---activity对象为空，激励视频 广告初始化失败");
            return;
        }
        if (initListener == null) {
            LogUtils.e("MixRewardVideo_1", "---load---mRewardVideoInitListener is null");
            return;
        }
        if (TextUtils.isEmpty(appId)) {
            LogUtils.e("MixRewardVideo_1", "---load---mAppId is null or empty");
            return;
        }
        // Each load replaces any previous RewardVideoAD, and nothing is called on the old one
        // before it is dropped.
        rewardVideoAd = new RewardVideoAD(activityRef.get(), appId, codeId, new RewardVideoADListener() {

            @Override
            public void onADLoad() {
                // Loading alone reports nothing; this adapter never sends onAdLoaded, and only the
                // cache callback notifies initListener.
                adLoaded = true;
            }

            @Override
            public void onVideoCached() {
                cacheReady = true;
                LogUtils.e("MixRewardVideo_1", "---onVideoCached---激励视频广告缓存成功" + " id:" + codeId);
                if (initListener != null) {
                    initListener.onAdCached(0, codeId); // 广告缓存成功
                }
                if (mRewardVideoListener != null) {
                    mRewardVideoListener.onAdCached(codeId);
                }
            }

            @Override
            public void onADShow() {
                long currtTime = System.currentTimeMillis();
                // ecpm, a base-class field, is read from the current RewardVideoAD at the moment
                // it is shown.
                ecpm = rewardVideoAd.getECPM();
                LogUtils.e("MixRewardVideo_1", "---onADShow---激励视频广告曝光" + " id:" + codeId + " ecpm:" + ecpm);
                if (mRewardVideoListener != null) {
                    mRewardVideoListener.onVideoStarted(UUID.randomUUID().toString(), currtTime, "", codeId); // 广告展示，数据对齐回调
                }
            }

            @Override
            public void onADExpose() {

            }

            @Override
            public void onReward(Map<String, Object> map) {
                // Only marks the reward and reports completion; the success report waits for
                // onADClose.
                rewardEarned = true;
                LogUtils.e("MixRewardVideo_1", "---onReward---激励视频广告奖励发放" + " id:" + codeId);
                if (mRewardVideoListener != null) {
                    mRewardVideoListener.onVideoAdComplete(codeId); // 奖励发放
                }
            }

            @Override
            public void onADClick() {
                long currtTime = System.currentTimeMillis();
                LogUtils.e("MixRewardVideo_1", "---onADClick---激励视频广告点击" + " id:" + codeId);
                if (mRewardVideoListener != null) {
                    mRewardVideoListener.onAdClicked(UUID.randomUUID().toString(), currtTime, "", codeId);// 广告点击上报
                }
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onADClose() {
                long currtTime = System.currentTimeMillis();
                // Example: with rewardEarned true the close reports onAdPlaySuccessed; otherwise
                // it reports onAdPlayCloseed with false, since rewardEarned is passed as the flag.
                // onVideoClosed follows in both cases.
                if (rewardEarned) {
                    LogUtils.e("MixRewardVideo_1", "---onADClose---激励视频广告奖励发放成功，上报onAdPlaySuccess" + " id:" + codeId);
                    if (mRewardVideoListener != null) {
                        mRewardVideoListener.onAdPlaySuccessed(UUID.randomUUID().toString(), currtTime, "", codeId); //广告播放成功，数据对齐回调
                    }
                } else {
                    LogUtils.e("MixRewardVideo_1", "---onADClose---激励视频广告关闭，上报onAdPlayCloseed" + " id:" + codeId);
                    if (mRewardVideoListener != null) {
                        mRewardVideoListener.onAdPlayCloseed(UUID.randomUUID().toString(), currtTime, rewardEarned, "", codeId); // 广告播放关闭，数据对齐回调
                    }
                }
                if (mRewardVideoListener != null) {
                    mRewardVideoListener.onVideoClosed(codeId);
                }
            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onError(AdError adError) {
                int errorCode = adError.getErrorCode();
                String errorMsg = "errorCode:" + errorCode + " msg:" + adError.getErrorMsg();
                LogUtils.e("MixRewardVideo_1", "---onError---激励视频广告错误" + " id:" + codeId + " code:" + errorCode + " msg:" + adError.getErrorMsg());
                if (mRewardVideoListener != null) {
                    // The reward listener gets the raw SDK message, while initListener gets the
                    // combined code and message string.
                    mRewardVideoListener.onVideoError(adError.getErrorCode(), adError.getErrorMsg(), codeId);
                }
                if (initListener != null) {
                    initListener.onAdFailed(errorCode, errorMsg, codeId);
                }
            }

            @Override
            public void onADSkip() {
            }
        });
        // Reset after the new object is built but before loadAD, so state left by the previous ad
        // doesn't carry into this request.
        rewardEarned = false;
        adLoaded = false;
        cacheReady = false;
        rewardVideoAd.loadAD();
        LogUtils.e("MixRewardVideo_1", "---load---The load function has been completed");
    }

    @Override
    public void show() {
        if (adLoaded && rewardVideoAd != null) {
            if (!rewardVideoAd.hasShown()) {
                long delta = 1000; //建议给广告过期时间加个buffer,确保展示的广告没有过期,这里给了1秒的buffer时间
                // Example: with getExpireTimestamp at 50000, show plays at elapsedRealtime 48999,
                // but at 49000 or later it only logs that the ad has expired.
                if (SystemClock.elapsedRealtime() < (rewardVideoAd.getExpireTimestamp() - delta)) {
                    rewardVideoAd.showAD();
                } else {
                    LogUtils.e("MixRewardVideo_1", "---show---激励视频广告已过期，请再次请求广告后进行广告展示！");
                }
            } else {
                LogUtils.e("MixRewardVideo_1", "---show---此条广告已经展示过，请再次请求广告后进行广告展示！");
            }
        } else {
            LogUtils.e("MixRewardVideo_1", "---show---成功加载广告后再进行广告展示！");
        }
        // This log runs on every path, including the ones that showed nothing.
        LogUtils.e("MixRewardVideo_1", "---show---The show function has been completed");
    }

    @Override
    public void destroy() {
        rewardVideoAd = null;
        // Only the constructor sets appId, so after this every later load on this instance stops
        // at the empty app id check.
        appId = "";
        rewardEarned = false;
        adLoaded = false;
        cacheReady = false;
        LogUtils.e("MixRewardVideo_1", "---destroy---The destroy function has been completed");
    }

    @Override
    public boolean hasCache() {
        LogUtils.e("MixRewardVideo_1", "---hasCache---The hasCache function has been completed, hasCache:" + cacheReady);
        // Example: cacheReady true and hasShown false gives true; once hasShown returns true the
        // result is false, though cacheReady stays set. The log prints cacheReady, not the
        // returned value.
        return cacheReady && !rewardVideoAd.hasShown();
    }
}
