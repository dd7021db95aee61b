/*
 * Forwards TT banner click and show events, with fixed messages, to the BannerInitListener of the
 * adapter held by the given TtBannerListener; the type is only logged.
 */
package ads.mixbanner.impl;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTBannerAd;
import com.tendcloud.wd.admix.utils.LogUtils;

/**
 * Hands a TT banner's click and show on to its TtBannerAdapter's listener.
 */
public class TtBannerInteractionListener implements TTBannerAd.AdInteractionListener {
    public final TtBannerListener listener;

    public TtBannerInteractionListener(TtBannerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdClicked(View view, int type) {
        listener.adapter.mBannerInitListener.onAdClick("MixBanner_2---onAdClicked");
        LogUtils.e("MixBanner_2", "---onAdClicked, type:" + type);
    }

    @Override
    public void onAdShow(View view, int type) {
        // This is the banner's only show event; MixBannerAdTest expects it right after ready.
        listener.adapter.mBannerInitListener.onAdShow("MixBanner_2---onAdShow");
        LogUtils.e("MixBanner_2", "---onAdShow, type:" + type);
    }
}
