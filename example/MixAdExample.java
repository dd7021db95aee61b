/*
 * Runs the ad library end to end under Robolectric, as a host app would: build a shown activity
 * with an empty FrameLayout as its content, store a MixAdBean in MixAdSDK, load a banner into the
 * container, then load, check and show a rewarded video. Each step is followed by idling the main
 * looper, so callbacks posted there reach the printing listeners before the next step starts.
 * Nothing is asserted; the printed lines are the whole result.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.tendcloud.wd.admix.MixAdSDK;
import com.tendcloud.wd.admix.ad.MixBannerAd;
import com.tendcloud.wd.admix.ad.MixRewardVideoAd;
import com.tendcloud.wd.admix.bean.AdInfoBean;
import com.tendcloud.wd.admix.bean.MixAdBean;
import com.tendcloud.wd.admix.listener.out.OutBannerInitListener;
import com.tendcloud.wd.admix.listener.out.OutRewardVideoInitListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The host app's part: hand in the ad configuration, show a banner, then load and show a rewarded
 * video. Each sort-1 entry has an empty ad id, so both waterfalls fall to sort 2.
 * Run with: mvn -B test -Dtest=MixAdExample
 */
@RunWith(RobolectricTestRunner.class)
public class MixAdExample {

    @Test
    public void run() {
        // setup() takes the activity through create, start and resume, so it is visible when the
        // ads attach views to it.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);

        MixAdBean mixAdBean = new MixAdBean();
        // Banner waterfall: platform 1 with an empty id at sort 1, then platform 2 at sort 2, so
        // entry(2, 2, "banner-2") also gets appId "app-2".
        mixAdBean.setBannerList(Arrays.asList(entry(1, 1, ""), entry(2, 2, "banner-2")));
        // The reward waterfall swaps the platforms: platform 2 with an empty id at sort 1, then
        // platform 1 with "reward-1" at sort 2.
        mixAdBean.setRewardVideoList(Arrays.asList(entry(1, 2, ""), entry(2, 1, "reward-1")));
        // Must come before either load; a load started earlier would find no configuration.
        MixAdSDK.getInstance().setMixAdBean(mixAdBean);

        MixBannerAd.getInstance().loadBanner(activity, container, Gravity.BOTTOM, new OutBannerInitListener() {
            @Override
            public void onAdShow() {
                System.out.println("banner onAdShow");
            }

            @Override
            public void onAdReady() {
                System.out.println("banner onAdReady");
            }

            @Override
            public void onAdClick() {
                System.out.println("banner onAdClick");
            }

            @Override
            public void onAdClose() {
                System.out.println("banner onAdClose");
            }

            @Override
            public void onAdError(String msg) {
                System.out.println("banner onAdError: " + msg);
            }
        });
        // Lets the sort-1 failure and the sort-2 load run to their callbacks before the rewarded
        // video starts.
        shadowOf(Looper.getMainLooper()).idle();

        MixRewardVideoAd rewardVideoAd = MixRewardVideoAd.getInstance();
        rewardVideoAd.loadRewardVideo(activity, new OutRewardVideoInitListener() {
            @Override
            public void onAdError(String msg) {
                System.out.println("reward onAdError: " + msg);
            }

            @Override
            public void onAdShow() {
                System.out.println("reward onAdShow");
            }

            @Override
            public void onAdClick() {
                System.out.println("reward onAdClick");
            }

            @Override
            public void onAdClose() {
                System.out.println("reward onAdClose");
            }

            @Override
            public void onAdReady() {
                System.out.println("reward onAdReady");
            }

            @Override
            public void onAdReward() {
                System.out.println("reward onAdReward");
            }

            @Override
            public void onAdComplete() {
                System.out.println("reward onAdComplete");
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        // Read after idling, so the load's callbacks, ready included, have already run.
        System.out.println("reward hasCache: " + rewardVideoAd.hasCache());
        rewardVideoAd.showRewardVideo();
        // Delivers whatever play callbacks show posted to the listener above.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds one waterfall entry with an appId derived from the platform, e.g. entry(2, 1,
     * "reward-1") gives sort 2, platform 1 and appId "app-1".
     */
    private static AdInfoBean entry(int sort, int platformId, String adId) {
        AdInfoBean adInfoBean = new AdInfoBean();
        adInfoBean.setSort(sort);
        adInfoBean.setPlatformId(platformId);
        adInfoBean.setAppId("app-" + platformId);
        adInfoBean.setAdId(adId);
        return adInfoBean;
    }
}
