// Stand-in for the TT ad SDK, which cannot be had here: not the real SDK.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The banner is a plain FrameLayout. It reports onAdShow once it is shown in a window and
 * onAdClicked on a click; its dislike icon is a small child view.
 */
public class TTBannerAd {

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);
    }

    private final FrameLayout bannerView;
    int slideIntervalTime;

    TTBannerAd(Context context) {
        bannerView = new FrameLayout(context);
    }

    public View getBannerView() {
        return bannerView;
    }

    public void setSlideIntervalTime(int slideIntervalTime) {
        this.slideIntervalTime = slideIntervalTime;
    }

    public void setBannerInteractionListener(AdInteractionListener listener) {
        bannerView.setOnClickListener(view -> listener.onAdClicked(view, 1));
        // A view runs what it is posted once it is attached to a window.
        bannerView.post(() -> listener.onAdShow(bannerView, 1));
    }

    public void setShowDislikeIcon(TTAdDislike.DislikeInteractionCallback callback) {
        View dislikeIcon = new View(bannerView.getContext());
        dislikeIcon.setOnClickListener(view -> callback.onSelected(0, "dislike"));
        bannerView.addView(dislikeIcon, new FrameLayout.LayoutParams(48, 48, Gravity.TOP | Gravity.END));
    }
}
