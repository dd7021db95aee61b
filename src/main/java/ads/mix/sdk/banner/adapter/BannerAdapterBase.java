/*
 * Holds what every banner adapter shares: the weakly held activity, ad id, container, gravity and
 * listener, plus a size computed once from the screen width. setListener must come before load,
 * since ThirdBannerAdapter returns early when it has no listener.
 */
package ads.mix.sdk.banner.adapter;

import ads.mix.sdk.banner.listener.BannerInitListener;

import android.app.Activity;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

/**
 * Base of the banner adapters: the banner fills the screen's width at a 6.4:1 ratio and is placed
 * in the container with the given location as its gravity.
 */
public abstract class BannerAdapterBase {
    public WeakReference<Activity> activity;
    public String mAdId;
    public ViewGroup mBannerContainer;
    public BannerInitListener mBannerInitListener;
    public int mLocation;
    public int mWidth;
    public int mHeight;
    /**
     * Refresh interval in seconds; the adapters use it only within 30 to 120.
     */
    public int mInterval = 0;

    public BannerAdapterBase(Activity activity, String adId, ViewGroup bannerContainer, int location) {
        this.activity = new WeakReference<>(activity);
        mAdId = adId;
        mBannerContainer = bannerContainer;
        mLocation = location;
        // The activity must be non-null here, since its resources are read; e.g. a width of 1080
        // px gives a height of round(168.75) = 169.
        mWidth = activity.getResources().getDisplayMetrics().widthPixels;
        mHeight = Math.round(mWidth / 6.4f);
    }

    public void setListener(BannerInitListener listener) {
        mBannerInitListener = listener;
    }

    public abstract void load();

    public abstract void close();

    public abstract void destroy();
}
