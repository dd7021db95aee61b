/*
 * Loads a WindBannerView for mAdId and reports its events to the BannerInitListener set through
 * setListener. load needs a live activity, a listener and a container, and each load destroys the
 * previous view before creating a new one. On success the container is emptied and given the view;
 * close empties the container while keeping the view, and destroy also destroys the view. It never
 * calls onAdShow, so the app hears ready without show.
 */
package ads.mix.sdk.banner.adapter.impl;

import android.app.Activity;
import android.view.ViewGroup;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAdRequest;
import com.sigmob.windad.banner.WindBannerView;
import com.tendcloud.wd.admix.utils.LogUtils;

import ads.mix.sdk.banner.adapter.BannerAdapterBase;

/**
 * Banner adapter backed by the platform 3 SDK's WindBannerView. The view is put into the container
 * when its ad arrives.
 */
public class ThirdBannerAdapter extends BannerAdapterBase {

    public WindBannerView bannerView;

    public ThirdBannerAdapter(Activity activity, String adId, ViewGroup bannerContainer, int location) {
        super(activity, adId, bannerContainer, location);
    }

    @Override
    public void load() {
        // Each guard logs and returns without calling the listener, so a failed precondition
        // reaches MixBannerAd as no event at all.
        if (activity.get() == null) {
            LogUtils.e("MixBanner_3", "---load---activity对象为空，Banner 广告初始化失败");
            return;
        }
        if (mBannerInitListener == null) {
            LogUtils.e("MixBanner_3", "---load---mBannerInitListener is null");
            return;
        }
        if (mBannerContainer == null) {
            LogUtils.e("MixBanner_3", "---load---mBannerContainer is null");
            return;
        }
        // Only one view is kept; a second load replaces it instead of reusing it.
        if (bannerView != null) {
            bannerView.destroy();
        }
        bannerView = new WindBannerView(activity.get());
        bannerView.setWindBannerAdListener(new WindBannerView.WindBannerAdListener() {
            @Override
            public void onAdLoadSuccess(String placementId) {
                // Clears every child, not just an old banner, so the container holds this view
                // alone.
                mBannerContainer.removeAllViews();
                mBannerContainer.addView(bannerView);
                mBannerInitListener.onAdReady("MixBanner_3---load---onAdLoadSuccess");
                LogUtils.e("MixBanner_3", "---load---onAdLoadSuccess");
            }

            @Override
            public void onAdLoadError(WindAdError error, String placementId) {
                // The message joins the platform's code and message with mAdId, so an empty id
                // shows as nothing after "mAdId:".
                mBannerInitListener.onAdError("MixBanner_3---load---onAdLoadError, code:" + error.getErrorCode() + ", msg:" + error.getMessage() + ", mAdId:" + mAdId);
                LogUtils.e("MixBanner_3", "---load---onAdLoadError, code:" + error.getErrorCode() + ", msg:" + error.getMessage() + ", mAdId:" + mAdId);
            }

            @Override
            public void onAdClicked(String placementId) {
                mBannerInitListener.onAdClick("MixBanner_3---onAdClicked");
                LogUtils.e("MixBanner_3", "---onAdClicked");
            }

            @Override
            public void onAdClosed(String placementId) {
                // Removes only this view and leaves bannerView set, unlike destroy.
                mBannerContainer.removeView(bannerView);
                mBannerInitListener.onAdClose("MixBanner_3---onAdClosed");
                LogUtils.e("MixBanner_3", "---onAdClosed");
            }
        });
        // The outcome arrives later through the listener set above.
        bannerView.loadAd(new WindAdRequest(mAdId, "", null));
        LogUtils.e("MixBanner_3", "---load---The load function has been completed");
    }

    @Override
    public void close() {
        if (mBannerContainer == null) {
            LogUtils.e("MixBanner_3", "---close---mBannerContainer is null");
            return;
        }
        // Leaves bannerView alive, so the next load destroys it.
        mBannerContainer.removeAllViews();
        LogUtils.e("MixBanner_3", "---close---The close function has been completed");
    }

    @Override
    public void destroy() {
        if (mBannerContainer == null) {
            LogUtils.e("MixBanner_3", "---destroy---mBannerContainer is null");
            return;
        }
        mBannerContainer.removeAllViews();
        if (bannerView != null) {
            bannerView.destroy();
            bannerView = null;
        }
        LogUtils.e("MixBanner_3", "---destroy---The destroy function has been completed");
    }
}
