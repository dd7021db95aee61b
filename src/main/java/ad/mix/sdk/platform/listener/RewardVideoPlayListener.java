/*
 * BaseRewardVideoAdapter maps started, clicked and closed to the app's show, click and close,
 * video-complete to reward and play-success to complete, and drops the last three events.
 */
package ad.mix.sdk.platform.listener;

/**
 * Play events of a rewarded video adapter.
 */
public interface RewardVideoPlayListener {
    void onVideoStarted(String requestId, long time, String extra, String codeId);

    void onAdClicked(String requestId, long time, String extra, String codeId);

    void onVideoClosed(String codeId);

    void onVideoAdComplete(String codeId);

    void onAdPlaySuccessed(String requestId, long time, String extra, String codeId);

    void onAdPlayCloseed(String requestId, long time, boolean finished, String extra, String codeId);

    void onVideoError(int code, String msg, String codeId);

    void onAdCached(String codeId);
}
