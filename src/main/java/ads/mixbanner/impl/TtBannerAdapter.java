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
import ads.mix.sdk.banner.listener.BannerInitListener;

/**
 * Banner adapter backed by TTAdNative. The result arrives in TtBannerListener, which reads and
 * writes this adapter's fields through the static methods below.
 */
public class TtBannerAdapter extends BannerAdapterBase {

    public TTAdNative bannerAdNative; // 用于加载 Banner 广告
    public View bannerView;

    /**
     * The appId argument is passed in the position where GdtBannerAdapter passes its ad id.
     */
    public TtBannerAdapter(Activity activity, String appId, ViewGroup bannerContainer, int location) {
        super(activity, appId, bannerContainer, location);
    }

    // 供监听器类读写本类字段的方法
    public static String getPosId(TtBannerAdapter adapter) {
        return adapter.mAdId;
    }

    public static BannerInitListener getInitListener(TtBannerAdapter adapter) {
        return adapter.mBannerInitListener;
    }

    public static ViewGroup getContainer(TtBannerAdapter adapter) {
        return adapter.mBannerContainer;
    }

    public static BannerInitListener getInitListenerRef(TtBannerAdapter adapter) {
        return adapter.mBannerInitListener;
    }

    public static BannerInitListener getInitListenerHolder(TtBannerAdapter adapter) {
        return adapter.mBannerInitListener;
    }

    public static ViewGroup getContainerCopy(TtBannerAdapter adapter) {
        return adapter.mBannerContainer;
    }

    public static BannerInitListener getInitListenerCopy(TtBannerAdapter adapter) {
        return adapter.mBannerInitListener;
    }

    public static String getPosIdCopy(TtBannerAdapter adapter) {
        return adapter.mAdId;
    }

    public static View getBannerView(TtBannerAdapter adapter) {
        return adapter.bannerView;
    }

    public static BannerInitListener getInitListenerSource(TtBannerAdapter adapter) {
        return adapter.mBannerInitListener;
    }

    public static int getIntervalCopy(TtBannerAdapter adapter) {
        return adapter.mInterval;
    }

    public static int getIntervalRef(TtBannerAdapter adapter) {
        return adapter.mInterval;
    }

    public static int getIntervalHolder(TtBannerAdapter adapter) {
        return adapter.mInterval;
    }

    public static int getInterval(TtBannerAdapter adapter) {
        return adapter.mInterval;
    }

    public static ViewGroup getContainerRef(TtBannerAdapter adapter) {
        return adapter.mBannerContainer;
    }

    /**
     * Returns the view it stores.
     */
    public static View setBannerView(TtBannerAdapter adapter, View view) {
        adapter.bannerView = view;
        return view;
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
        // A new TTAdNative is created on every load, replacing the previous one.
        TTAdManager ttAdManager = AdSdkHolder.getAdManager();

        // 创建 Banner广告位要求的 TTAdNative 对象
        bannerAdNative = ttAdManager.createAdNative(activity.get());
        ttAdManager.requestPermissionIfNecessary(activity.get());
        //设置广告请求参数
        AdSlot adSlot = new AdSlot.Builder()//AdSlot代表广告请求参数
                .setCodeId(mAdId) //广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(mWidth, mHeight) //图片的宽高
                .build();

        // Nothing is added to the container here; the listener adds the view when the ad arrives.
        bannerAdNative.loadBannerAd(adSlot, new TtBannerListener(this));
        LogUtils.e("MixBanner_2", "---load---The load function has been completed");
    }

    @Override
    public void destroy() {
        // Cleared before the null check, so it is dropped even when the container is null.
        // bannerView is cleared only when the container exists.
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
        // Unlike destroy, close empties the container but keeps bannerView and bannerAdNative.
        if (mBannerContainer == null) {
            LogUtils.e("MixBanner_2", "---close---mBannerContainer is null");
            return;
        }

        mBannerContainer.removeAllViews();
        LogUtils.e("MixBanner_2", "---close---The close function has been completed");
    }
}
