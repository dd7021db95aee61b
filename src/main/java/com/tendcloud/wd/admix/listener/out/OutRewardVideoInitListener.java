/*
 * Same events as RewardVideoListener without the placement ids; only onAdError carries a message.
 */
package com.tendcloud.wd.admix.listener.out;

/**
 * The app's rewarded video listener: MixRewardVideoAd reports here whichever tier loads or fails.
 */
public interface OutRewardVideoInitListener {
    void onAdError(String msg);

    void onAdShow();

    void onAdClick();

    void onAdClose();

    void onAdReady();

    void onAdReward();

    void onAdComplete();
}
