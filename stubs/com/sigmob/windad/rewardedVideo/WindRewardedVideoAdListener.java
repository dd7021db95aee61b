// Stand-in for the Sigmob ad SDK (com.sigmob.windad), which cannot be had here: not the real SDK.
package com.sigmob.windad.rewardedVideo;

import com.sigmob.windad.WindAdError;

/**
 * Callbacks for rewarded-video loading, playback, clicks and closing, per placement id.
 */
public interface WindRewardedVideoAdListener {
    void onVideoAdLoadSuccess(String placementId);

    void onVideoAdPlayStart(String placementId);

    void onVideoAdPlayEnd(String placementId);

    void onVideoAdPlayError(String placementId, WindAdError windAdError);

    void onVideoAdPlayClicked(String placementId);

    void onVideoAdPlayClosed(String placementId);

    void onVideoAdLoadError(String placementId, WindAdError windAdError);

    void onVideoAdClicked(String placementId);
}
