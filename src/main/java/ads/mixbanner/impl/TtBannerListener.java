/*
 * Receives the banner result for a TtBannerAdapter and works directly on that adapter's fields.
 * Errors go straight to mBannerInitListener. A loaded ad is ignored if it is null, if the adapter
 * was destroyed, or if it has no view. Otherwise the listener reports ready, sets the slide
 * interval, and replaces the container contents with the view. It then attaches interaction and
 * dislike listeners built from this instance.
 */
package ads.mixbanner.impl;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTBannerAd;
import com.tendcloud.wd.admix.utils.LogUtils;

public class TtBannerListener implements TTAdNative.BannerAdListener {
    /**
     * The adapter whose fields are read and written; fixed for the life of this listener.
     */
    public final TtBannerAdapter adapter;

    public TtBannerListener(TtBannerAdapter bannerAdapter) {
        this.adapter = bannerAdapter;
    }


    @Override
    public void onError(int code, String message) {
        adapter.mBannerInitListener.onAdError("MixBanner_2---load---onError, code:" + code + ", msg:" + message + ", mAdId:" + adapter.mAdId);
        LogUtils.e("MixBanner_2", "---load---onError, code:" + code + ", msg:" + message + ", mAdId:" + adapter.mAdId);
    }

    @Override
    public void onBannerAdLoad(TTBannerAd ad) {
        if (ad == null) {
            LogUtils.e("MixBanner_2", "---load---onBannerAdLoad---ad is null");
            return;
        }
        // destroy clears bannerAdNative, so an ad that arrives after it is dropped.
        if (adapter.bannerAdNative == null) {
            LogUtils.e("MixBanner_2", "---load---onBannerAdLoad---adapter destroyed");
            return;
        }
        adapter.bannerView = ad.getBannerView();
        if (adapter.bannerView == null) {
            LogUtils.e("MixBanner_2", "---load---onBannerAdLoad---mBannerView is null");
            return;
        }
        // Ready is reported before the view is placed in the container.
        adapter.mBannerInitListener.onAdReady("MixBanner_2---load---onBannerAdLoad");
        LogUtils.e("MixBanner_2", "---load---onBannerAdLoad");
        if (adapter.mInterval >= 30 && adapter.mInterval <= 120) {//只在30-120秒内设置轮播时间
            // The adapter keeps seconds and the ad takes milliseconds, e.g. 45 becomes 45000.
            // Values outside 30 to 120 leave the interval unset, though the log line below still
            // prints them.
            ad.setSlideIntervalTime(adapter.mInterval * 1000);//单位是毫秒
        }
        LogUtils.e("MixBanner_2", "---load---mSlideIntervalTime:" + adapter.mInterval);
        // Clearing first leaves only the new banner in the container, even after earlier loads.
        adapter.mBannerContainer.removeAllViews();//移除banner容器中原有的视图
        adapter.mBannerContainer.addView(adapter.bannerView);
        ad.setBannerInteractionListener(new TtBannerInteractionListener(this));
        ad.setShowDislikeIcon(new TtBannerDislikeListener(this));
    }
}
