/*
 * Loads one banner through UnifiedBannerView and shows it in the container held by the base class.
 * load checks its inputs, then either re-attaches the existing view when the ad id has not changed
 * or destroys it and builds a new one. Its listener reports onADReceive as ready and onNoAD as an
 * error to mBannerInitListener; every other callback only logs. destroy and close both empty the
 * container and destroy the view, but only destroy also clears mAppId and lastAdId. After destroy,
 * load returns at the app-id check until mAppId is set again.
 */
package ads.mixbanner.impl;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.tendcloud.wd.admix.utils.LogUtils;

import ads.mix.sdk.banner.adapter.BannerAdapterBase;

public class GdtBannerAdapter extends BannerAdapterBase {

    public String mAppId; // 广告AppId
    public UnifiedBannerView mBannerView; // 广点通banner广告容器对象
    /**
     * Ad id that the current mBannerView was built with; load compares it with mAdId to decide
     * whether to reuse the view.
     */
    public String lastAdId;

    public GdtBannerAdapter(Activity activity, String appId, String adId, ViewGroup bannerContainer, int location) {
        super(activity, adId, bannerContainer, location);
        mAppId = appId;
        LogUtils.e("MixBanner_1", "---MixBanner_1---mAppId:" + mAppId);
    }

    @Override
    public void load() {
        if (activity.get() == null) {
            LogUtils.e("MixBanner_1", "---load---activity对象为空，Banner 广告初始化失败");
            return;
        }
        if (mBannerInitListener == null) {
            LogUtils.e("MixBanner_1", "---load---mBannerInitListener is null");
            return;
        }
        if (mBannerContainer == null) {
            LogUtils.e("MixBanner_1", "---load---mBannerContainer is null");
            return;
        }
        if (TextUtils.isEmpty(mAppId)) {
            LogUtils.e("MixBanner_1", "---load---mAppId is null or empty");
            return;
        }

        // Same ad id as the view already built: no new request and no callback, the old view is
        // only shown again. Clearing the container first also detaches this view if it is still
        // there, because addView rejects a child that already has a parent.
        if (mBannerView != null && lastAdId.equals(mAdId)) {
            mBannerContainer.removeAllViews();
            mBannerContainer.addView(mBannerView, createLayoutParams());
            LogUtils.e("MixBanner_1", "---load---You have already initialized the same Banner before");
            return;
        } else{
            // A different ad id, or no view yet: any old view is taken out of the container and
            // destroyed before its replacement is made.
            if (mBannerView != null) {
                mBannerContainer.removeView(mBannerView);
                mBannerView.destroy();
                LogUtils.e("MixBanner_1", "---load---destroy old mBannerView before reinitialize Banner");
            }
        }
        // Recorded before the view is built, so the next load with the same mAdId takes the reuse
        // branch.
        lastAdId = mAdId;
        mBannerView = new UnifiedBannerView(activity.get(), mAppId, mAdId, new UnifiedBannerADListener() {
            @Override
            public void onADReceive() {
                LogUtils.e("MixBanner_1", "---load---onADReceive");
                // Only onADReceive and onNoAD reach mBannerInitListener; exposure, click, close
                // and overlay events are just logged.
                mBannerInitListener.onAdReady("MixBanner_1---load---onADReceive");
            }

            @Override
            public void onADExposure() {
                LogUtils.e("MixBanner_1", "---load---onADExposure");
            }

            @Override
            public void onADClosed() {
                LogUtils.e("MixBanner_1", "---load---onADClosed");
            }

            @Override
            public void onADClicked() {
                LogUtils.e("MixBanner_1", "---load---onADClicked");
            }

            @Override
            public void onADLeftApplication() {
                LogUtils.e("MixBanner_1", "---load---onADLeftApplication");
            }

            @Override
            public void onNoAD(AdError adError) {
                // The error text carries the SDK code, its message and the ad id, so the caller
                // can tell which slot failed.
                mBannerInitListener.onAdError("MixBanner_1---load---onNoAD, errorCode = " + adError.getErrorCode() + ", errorMsg = " + adError.getErrorMsg() + ", mAdId:" + mAdId);
                LogUtils.e("MixBanner_1", "---load---onNoAD, errorCode = " + adError.getErrorCode() + ", errorMsg = " + adError.getErrorMsg() + ", mAdId:" + mAdId);
            }

            @Override
            public void onADOpenOverlay() {
                LogUtils.e("MixBanner_1", "---load---onADOpenOverlay");
            }

            @Override
            public void onADCloseOverlay() {
                LogUtils.e("MixBanner_1", "---load---onADCloseOverlay");
            }
        });
        // Example: mInterval 45 gives 45 and the view refreshes itself every 45 seconds; 20 or 150
        // gives 0.
        int intervalTime;
        if (mInterval >= 30 && mInterval <= 120) {//刷新时间只取30-120秒，否则为0
            intervalTime = mInterval;
        } else {
            intervalTime = 0;
        }
        mBannerView.setRefresh(intervalTime);
        LogUtils.e("MixBanner_1", "---load---intervalTime:" + intervalTime);
        // The view is attached before loadAD, so the banner appears in place as soon as it is
        // received.
        mBannerContainer.addView(mBannerView, createLayoutParams());
        mBannerView.loadAD();
        LogUtils.e("MixBanner_1", "---load---The load function has been completed");
    }

    /**
     * 创建 ViewGroup.LayoutParams
     * @return ViewGroup.LayoutParams
     */
    public final ViewGroup.LayoutParams createLayoutParams() { // 创建 ViewGroup.LayoutParams
        // Height is derived from the width at a 6.4:1 ratio, e.g. mWidth 640 gives 100 and mWidth
        // 720 gives 112.5, rounded to 113. The gravity comes from mLocation.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(mWidth, Math.round(mWidth / 6.4f));//宽高比是 6.4:1
        layoutParams.gravity = mLocation;
        return layoutParams;
    }

    @Override
    public void destroy() {
        // Both ids are cleared before any null check, so they are reset even when the method
        // returns early.
        mAppId = "";
        lastAdId = "";
        if (mBannerContainer == null) {
            LogUtils.e("MixBanner_1", "---destroy---mBannerContainer is null");
            return;
        }
        mBannerContainer.removeAllViews();//移除banner容器中的广告视图
        if (mBannerView == null) {
            LogUtils.e("MixBanner_1", "---destroy---mBannerView is null");
            return;
        }
        mBannerView.destroy(); // 销毁 banner 广告容器对象
        mBannerView = null;
        LogUtils.e("MixBanner_1", "---destroy---The destroy function has been completed");
    }

    @Override
    public void close() {
        if (mBannerContainer == null) {
            LogUtils.e("MixBanner_1", "---close---mBannerContainer is null");
            return;
        }
        mBannerContainer.removeAllViews();//移除banner容器中的广告视图
        if (mBannerView == null) {
            LogUtils.e("MixBanner_1", "---close---mBannerView is null");
            return;
        }
        mBannerView.destroy(); // 销毁 banner 广告容器对象
        mBannerView = null;
        LogUtils.e("MixBanner_1", "---close---The close function has been completed");
    }
}
