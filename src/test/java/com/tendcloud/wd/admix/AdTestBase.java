/*
 * Gives each test a freshly set up activity whose content is an empty FrameLayout, a way to run
 * queued main-looper work, a builder for waterfall entries, and app listeners that append fixed
 * strings to events so tests can compare the exact order of callbacks. JUnit builds a new test
 * instance for each test method, so events starts empty every time.
 */
package com.tendcloud.wd.admix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.tendcloud.wd.admix.bean.AdInfoBean;
import com.tendcloud.wd.admix.listener.out.OutBannerInitListener;
import com.tendcloud.wd.admix.listener.out.OutRewardVideoInitListener;

import org.junit.Before;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * A shown activity with a banner container, and listeners that record what the app hears.
 */
public abstract class AdTestBase {
    protected Activity activity;
    protected FrameLayout container;
    /**
     * Listeners from bannerListener, rewardListener and subclasses all append here, so the order
     * of entries is the order of calls.
     */
    protected final List<String> events = new ArrayList<>();

    @Before
    public void setUpActivity() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        // Makes the container the single child of android.R.id.content, which AdaptersTest counts
        // to see whether show added a view.
        activity.setContentView(container);
    }

    /**
     * Runs every task queued on the main looper, so callbacks posted by the SDKs arrive before the
     * asserts that follow.
     */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Same builder as the example: appId is "app-" plus the platform, e.g. entry(1, 3,
     * "wind-banner") gives appId "app-3".
     */
    protected static AdInfoBean entry(int sort, int platformId, String adId) {
        AdInfoBean adInfoBean = new AdInfoBean();
        adInfoBean.setSort(sort);
        adInfoBean.setPlatformId(platformId);
        adInfoBean.setAppId("app-" + platformId);
        adInfoBean.setAdId(adId);
        return adInfoBean;
    }

    protected OutBannerInitListener bannerListener() {
        return new OutBannerInitListener() {
            @Override
            public void onAdShow() {
                events.add("show");
            }

            @Override
            public void onAdReady() {
                events.add("ready");
            }

            @Override
            public void onAdClick() {
                events.add("click");
            }

            @Override
            public void onAdClose() {
                events.add("close");
            }

            @Override
            public void onAdError(String msg) {
                events.add("error:" + msg);
            }
        };
    }

    protected OutRewardVideoInitListener rewardListener() {
        return new OutRewardVideoInitListener() {
            @Override
            public void onAdError(String msg) {
                events.add("error:" + msg);
            }

            @Override
            public void onAdShow() {
                events.add("show");
            }

            @Override
            public void onAdClick() {
                events.add("click");
            }

            @Override
            public void onAdClose() {
                events.add("close");
            }

            @Override
            public void onAdReady() {
                events.add("ready");
            }

            @Override
            public void onAdReward() {
                events.add("reward");
            }

            @Override
            public void onAdComplete() {
                events.add("complete");
            }
        };
    }
}
