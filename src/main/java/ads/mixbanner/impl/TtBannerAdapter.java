/*
 * Requests a banner through TTAdNative and leaves showing it to TtBannerListener. load checks the
 * activity, listener and container, gets the shared manager from AdSdkHolder, and creates a fresh
 * TTAdNative. It builds an AdSlot from mAdId and the mWidth by mHeight size and starts the
 * request. destroy nulls bannerAdNative, which the listener reads to drop late results. close only
 * empties the container, so a result that arrives after close is still added to it.
 */
package ads.mixbanner.impl;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.tendcloud.wd.admix.utils.LogUtils;

import ad.mix.sdk.platform.adapter.AdSdkHolder;
import ads.mix.sdk.banner.adapter.BannerAdapterBase;

/**
 * Banner adapter backed by TTAdNative. The result arrives in TtBannerListener, which reads and
 * writes this adapter's fields.
 */
public class TtBannerAdapter extends BannerAdapterBase {

    public TTAdNative bannerAdNative; // 用于加载 Banner 广告
    public View bannerView;

    public TtBannerAdapter(Activity activity, String adId, ViewGroup bannerContainer, int location) {
        super(activity, adId, bannerContainer, location);
    }

    @Override
    public void load() {
        if (activity.get() == null) {
            LogUtils.e("MixBanner_2", "---load---activity对象为空，Banner 广告初始化失败");
            return;
        }

        if (mBannerInitListener == null) {
            LogUtils.e("MixBanner_2", "---load---mBannerInitListener is null");
            return;
        }

        if (mBannerContainer == null) {
            LogUtils.e("MixBanner_2", "---load---mBannerContainer is null");
            return;
        }
        TTAdManager ttAdManager = AdSdkHolder.getAdManager();

        // 创建 Banner广告位要求的 TTAdNative 对象
        bannerAdNative = ttAdManager.createAdNative(activity.get());
        // Lets the manager ask for any permissions it still needs before the request is made.
        ttAdManager.requestPermissionIfNecessary(activity.get());
        //设置广告请求参数
        AdSlot adSlot = new AdSlot.Builder()//AdSlot代表广告请求参数
                .setCodeId(mAdId) //广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(mWidth, mHeight) //图片的宽高
                .build();

        // Each call makes a new listener bound to this adapter. The listener, not load, adds the
        // view to the container once the ad arrives.
        bannerAdNative.loadBannerAd(adSlot, new TtBannerListener(this));
        LogUtils.e("MixBanner_2", "---load---The load function has been completed");
    }

    @Override
    public void destroy() {
        // Cleared before the container check so that pending results are dropped even when the
        // method returns early.
        bannerAdNative = null;
        if (mBannerContainer == null) {
            LogUtils.e("MixBanner_2", "---destroy---mBannerContainer is null");
            return;
        }
        mBannerContainer.removeAllViews();
        bannerView = null;
        LogUtils.e("MixBanner_2", "---destroy---The destroy function has been completed");
    }

    @Override
    public void close() {
        if (mBannerContainer == null) {
            LogUtils.e("MixBanner_2", "---close---mBannerContainer is null");
            return;
        }

        // bannerAdNative is left set here, unlike in destroy, so a reload can still be delivered.
        mBannerContainer.removeAllViews();
        LogUtils.e("MixBanner_2", "---close---The close function has been completed");
    }
}
