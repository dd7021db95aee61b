// Stand-in for the TT ad SDK, which cannot be had here: not the real SDK.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class TTFullScreenVideoAd {

    /**
     * Lays the ad, a plain view, over the activity's content; a click closes it.
     */
    public void showFullScreenVideoAd(Activity activity) {
        showOverContent(activity);
    }

    static void showOverContent(Activity activity) {
        View adView = new View(activity);
        adView.setOnClickListener(view -> ((ViewGroup) view.getParent()).removeView(view));
        activity.addContentView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
