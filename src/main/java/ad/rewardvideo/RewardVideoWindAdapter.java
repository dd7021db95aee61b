/*
 * Loads and shows a rewarded video through the object returned by
 * WindRewardedVideoAd.sharedInstance for the base adapter's codeId. load installs a listener on
 * that object and issues a WindAdRequest. The listener sets cached on load success and forwards
 * load, play, click, close and error events to initListener and the reward listener. show plays
 * only when that object reports codeId ready, and destroy removes the listener from it again.
 */
package ad.rewardvideo;

import ad.mix.sdk.platform.adapter.BaseRewardVideoAdapter;

import android.app.Activity;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAdRequest;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAd;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAdListener;
import com.tendcloud.wd.admix.utils.LogUtils;

import java.util.UUID;

/**
 * Sigmob激励视频广告
 */
public class RewardVideoWindAdapter extends BaseRewardVideoAdapter {
    /**
     * Set by onVideoAdLoadSuccess and cleared by load, by a show that went ahead and by destroy;
     * hasCache returns it directly.
     */
    public boolean cached = false;

    public RewardVideoWindAdapter(Activity activity, String placementId) {
        super(activity, placementId);
    }

    @Override
    public void load() {
        if (activityRef.get() == null) {
            LogUtils.e("MixRewardVideo_3", "---load---activity对象为空，激励视频 广告初始化失败");
            return;
        }
        // Cleared before the listener check, so even a load that stops for a missing initListener
        // drops an earlier cached state.
        cached = false;
        if (initListener == null) {
            LogUtils.e("MixRewardVideo_3", "---load---mRewardVideoInitListener is null");
            return;
        }
        // A new listener is installed on each load. The placementId the callbacks receive is used
        // only in error messages; every report carries codeId.
        WindRewardedVideoAd.sharedInstance().setWindRewardedVideoAdListener(new WindRewardedVideoAdListener() {
            @Override
            public void onVideoAdLoadSuccess(String placementId) {
                // Load success counts as cached here; only onAdLoaded is reported, and no
                // onAdCached is sent.
                cached = true;
                LogUtils.e("MixRewardVideo_3", "---onVideoAdLoadSuccess---激励视频广告请求加载成功" + " id:" + codeId);
                if (initListener != null) {
                    initListener.onAdLoaded(0, codeId);
                }
            }

            @Override
            public void onVideoAdPlayStart(String placementId) {
                long currtTime = System.currentTimeMillis();
                LogUtils.e("MixRewardVideo_3", "---onVideoAdPlayStart---激励视频广告开始播放" + " id:" + codeId);
                if (mRewardVideoListener != null) {
                    mRewardVideoListener.onVideoStarted(UUID.randomUUID().toString(), currtTime, "", codeId); // 广告启动播放，数据对齐回调
                }
            }

            @Override
            public void onVideoAdPlayEnd(String placementId) {
                // The end of playback reports completion directly; no separate reward check is
                // made.
                long currtTime = System.currentTimeMillis();
                LogUtils.e("MixRewardVideo_3", "---onVideoAdPlayEnd---激励视频广告播放结束" + " id:" + codeId);
                if (mRewardVideoListener != null) {
                    mRewardVideoListener.onVideoAdComplete(codeId); // 奖励发放，进行广告获得发放
                }
            }

            @Override
            public void onVideoAdPlayError(String placementId, WindAdError windAdError) {
                String errorMsg = "errorCode:" + windAdError.getErrorCode() + " msg:" + windAdError.getMessage() + " placementId:" + placementId;
                LogUtils.e("MixRewardVideo_3", "---onVideoAdPlayError---激励视频广告播放错误" + " id:" + codeId + " msg:" + errorMsg);
                // A playback error is also sent to initListener as a failure with the combined
                // message, while the reward listener gets the raw SDK message.
                if (initListener != null) {
                    initListener.onAdFailed(windAdError.getErrorCode(), errorMsg, codeId);
                }
                if (mRewardVideoListener != null) {
                    mRewardVideoListener.onVideoError(windAdError.getErrorCode(), windAdError.getMessage(), codeId);
                }
            }

            @Override
            public void onVideoAdPlayClicked(String placementId) {
                long currtTime = System.currentTimeMillis();
                LogUtils.e("MixRewardVideo_3", "---onVideoAdPlayClicked---激励视频广告点击" + " id:" + codeId);
                if (mRewardVideoListener != null) {
                    mRewardVideoListener.onAdClicked(UUID.randomUUID().toString(), currtTime, "", codeId);// 广告点击上报
                }
            }

            @Override
            public void onVideoAdPlayClosed(String placementId) {
                long currtTime = System.currentTimeMillis();
                LogUtils.e("MixRewardVideo_3", "---onVideoAdPlayClosed---激励视频广告关闭" + " id:" + codeId);
                if (mRewardVideoListener != null) {
                    mRewardVideoListener.onVideoClosed(codeId);
                }
                // Every close reports play success and a close with true, however much was
                // watched, since this adapter keeps no reward state.
                if (mRewardVideoListener != null) {
                    mRewardVideoListener.onAdPlaySuccessed(UUID.randomUUID().toString(), currtTime, "", codeId); //广告展示成功，数据对齐回调
                    mRewardVideoListener.onAdPlayCloseed(UUID.randomUUID().toString(), currtTime, true, "", codeId); // 广告播放关闭，数据对齐回调
                }
            }

            @Override
            public void onVideoAdLoadError(String placementId, WindAdError windAdError) {
                //加载广告错误回调
                String errorMsg = "errorCode:" + windAdError.getErrorCode() + " msg:" + windAdError.getMessage() + " placementId:" + placementId;
                LogUtils.e("MixRewardVideo_3", "---onVideoAdLoadError---激励视频广告请求加载失败" + " id:" + codeId + " msg:" + errorMsg);
                if (initListener != null) {
                    // A load error reaches only initListener.
                    initListener.onAdFailed(windAdError.getErrorCode(), errorMsg, codeId);
                }
            }

            @Override
            public void onVideoAdClicked(String placementId) {
            }
        });
        // A new request object is built here and again in show, each with the same codeId.
        WindAdRequest request = new WindAdRequest(codeId, "", null);
        WindRewardedVideoAd.sharedInstance().loadAd(request);
        LogUtils.e("MixRewardVideo_3", "---load---The load function has been completed");
    }

    @Override
    public boolean hasCache() {
        LogUtils.e("MixRewardVideo_3", "---hasCache---The hasCache function has been completed, hasCache:" + cached);
        return cached;
    }

    @Override
    public void show() {
        WindRewardedVideoAd windRewardedVideoAd = WindRewardedVideoAd.sharedInstance();
        // show does nothing unless the SDK reports the placement ready. Only
        // IllegalArgumentException is caught. A shown ad is used up, so cached is cleared.
        try {
            if (windRewardedVideoAd.isReady(codeId)) {
                WindAdRequest request = new WindAdRequest(codeId, "", null);
                windRewardedVideoAd.show(activityRef.get(), request);
                cached = false;
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        LogUtils.e("MixRewardVideo_3", "---show---The show function has been completed");
    }

    @Override
    public void destroy() {
        // Only the listener and cached are cleared; the adapter holds no other SDK state.
        WindRewardedVideoAd.sharedInstance().setWindRewardedVideoAdListener(null);
        cached = false;
        LogUtils.e("MixRewardVideo_3", "---destroy---The destroy function has been completed");
    }
}
