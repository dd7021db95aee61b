/*
 * Nothing but onAdError carries a message, so the app cannot tell which tier an event came from.
 */
package com.tendcloud.wd.admix.listener.out;

/**
 * The app's banner listener: MixBannerAd reports here whichever tier shows or fails.
 */
public interface OutBannerInitListener {
    void onAdShow();

    void onAdReady();

    void onAdClick();

    void onAdClose();

    void onAdError(String msg);
}
