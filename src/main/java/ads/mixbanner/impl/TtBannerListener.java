package ads.mixbanner.impl;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTBannerAd;
import com.tendcloud.wd.admix.utils.LogUtils;

/**
 * Receives the load result for a TtBannerAdapter and places the returned banner view in its
 * container.
 */
public class TtBannerListener implements TTAdNative.BannerAdListener {
    public final TtBannerAdapter adapter;

    public TtBannerListener(TtBannerAdapter bannerAdapter) {
        this.adapter = bannerAdapter;
    }


    @Override
    public void onError(int code, String message) {
        TtBannerAdapter.getInitListener(this.adapter).onAdError("MixBanner_2---load---onError, code:" + code + ", msg:" + message + ", mAdId:" + TtBannerAdapter.getPosId(this.adapter));
        LogUtils.e("MixBanner_2", "---load---onError, code:" + code + ", msg:" + message + ", mAdId:" + TtBannerAdapter.getPosIdCopy(this.adapter));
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
        // The view is stored on the adapter before the null check. A null view stops here without
        // onAdReady being called.
        TtBannerAdapter.setBannerView(adapter, ad.getBannerView());
        if (TtBannerAdapter.getBannerView(adapter) == null) {
            LogUtils.e("MixBanner_2", "---load---onBannerAdLoad---mBannerView is null");
            return;
        }
        TtBannerAdapter.getInitListenerSource(adapter).onAdReady("MixBanner_2---load---onBannerAdLoad");
        LogUtils.e("MixBanner_2", "---load---onBannerAdLoad");
        // The interval is in seconds and is converted to milliseconds, so 45 becomes 45000.
        // Outside 30..120 the slide interval is left unset.
        if (TtBannerAdapter.getIntervalCopy(adapter) >= 30 && TtBannerAdapter.getIntervalRef(adapter) <= 120) {//只在30-120秒内设置轮播时间
            ad.setSlideIntervalTime(TtBannerAdapter.getIntervalHolder(adapter) * 1000);//单位是毫秒
        }
        LogUtils.e("MixBanner_2", "---load---mSlideIntervalTime:" + TtBannerAdapter.getInterval(adapter));
        // Cleared so the container holds only the newly loaded banner.
        TtBannerAdapter.getContainerRef(adapter).removeAllViews();//移除banner容器中原有的视图
        TtBannerAdapter.getContainer(adapter).addView(TtBannerAdapter.getBannerView(adapter));
        ad.setBannerInteractionListener(new TtBannerInteractionListener(this));
        ad.setShowDislikeIcon(new TtBannerDislikeListener(this));
    }
}
