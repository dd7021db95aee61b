// Stand-in for the Sigmob ad SDK (com.sigmob.windad), which cannot be had here: not the real SDK.
package com.sigmob.windad.rewardedVideo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAdRequest;

import java.util.HashSet;
import java.util.Set;

/**
 * One shared instance with one listener, which hears every placement. A placement is ready from
 * its load until it is shown.
 */
public class WindRewardedVideoAd {
    private static final WindRewardedVideoAd INSTANCE = new WindRewardedVideoAd();
    private final Set<String> readyPlacements = new HashSet<>();
    private WindRewardedVideoAdListener listener;

    public static WindRewardedVideoAd sharedInstance() {
        return INSTANCE;
    }

    public void setWindRewardedVideoAdListener(WindRewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(WindAdRequest request) {
        String placementId = request.getPlacementId();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(placementId)) {
                if (listener != null) {
                    listener.onVideoAdLoadError(placementId, new WindAdError(600100, "placementId is empty"));
                }
                return;
            }
            readyPlacements.add(placementId);
            if (listener != null) {
                listener.onVideoAdLoadSuccess(placementId);
            }
        });
    }

    public boolean isReady(String placementId) {
        return readyPlacements.contains(placementId);
    }

    /**
     * Plays the ad through to its end: start, end, closed.
     */
    public void show(Activity activity, WindAdRequest request) {
        // The activity is ignored and no video appears; only the three play callbacks run, whereas
        // the real SDK plays the video full screen.
        String placementId = request.getPlacementId();
        readyPlacements.remove(placementId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onVideoAdPlayStart(placementId);
                listener.onVideoAdPlayEnd(placementId);
                listener.onVideoAdPlayClosed(placementId);
            }
        });
    }
}
