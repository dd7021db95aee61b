// Stand-in for the TT ad SDK, which cannot be had here: not the real SDK.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTInteractionAd {

    /**
     * Lays the ad, a plain view, over the activity's content; a click closes it.
     */
    public void showInteractionAd(Activity activity) {
        TTFullScreenVideoAd.showOverContent(activity);
    }
}
