/*
 * Unlike the app's listener, each event but onAdError names the placement id it came from, which
 * BaseRewardVideoAdapter takes from the platform callback.
 */
package adsdk.mix.ad.video.listener;

/**
 * What a rewarded video adapter hands on to MixRewardVideoAd, each event with the placement id.
 */
public interface RewardVideoListener {
    void onAdError(String msg);

    void onAdShow(String placementId);

    void onAdClick(String placementId);

    void onAdClose(String placementId);

    void onAdReady(String placementId);

    void onAdReward(String placementId);

    void onAdComplete(String placementId);
}
