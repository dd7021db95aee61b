/*
 * Handles the TT dislike dialog for a banner, reaching the adapter through the TtBannerListener it
 * was built with.
 */
package ads.mixbanner.impl;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.tendcloud.wd.admix.utils.LogUtils;

/**
 * A dislike choice takes the TT banner out of its container and reports the banner closed.
 */
public class TtBannerDislikeListener implements TTAdDislike.DislikeInteractionCallback {
    public final TtBannerListener listener;

    public TtBannerDislikeListener(TtBannerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSelected(int position, String value) {
        // Removes only the banner view, then reports close with the chosen value in the message;
        // onCancel below leaves the banner in place.
        listener.adapter.mBannerContainer.removeView(listener.adapter.bannerView);
        listener.adapter.mBannerInitListener.onAdClose("MixBanner_2---onSelected, value:" + value);
        LogUtils.e("MixBanner_2", "---onSelected, position:" + position + ", value:" + value);
    }

    @Override
    public void onCancel() {
    }
}
