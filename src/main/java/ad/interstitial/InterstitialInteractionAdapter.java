/*
 * Loads and shows an interstitial interaction ad through TTAdNative for the codeId held by the
 * base adapter. load requests the ad with a 600x600 accepted image size and no orientation. On
 * success the callback keeps the ad and reports loaded and cached together in the same call. show
 * displays the kept ad, and destroy drops the references.
 */
package ad.interstitial;

import ad.mix.sdk.platform.adapter.AdSdkHolder;
import ad.mix.sdk.platform.adapter.BaseInterstitialAdapter;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTInteractionAd;
import com.tendcloud.wd.admix.utils.LogUtils;

/**
 * 穿山甲插屏广告
 */
public class InterstitialInteractionAdapter extends BaseInterstitialAdapter {
    public TTAdNative adNative;
    public TTInteractionAd interactionAd;
    public AdSlot adSlot;

    public InterstitialInteractionAdapter(Activity activity, String placementId) {
        super(activity, placementId);
    }

    @Override
    public void load() {
        if (activityRef.get() == null) {
            LogUtils.e("MixInterstitial_2", "---load---activity对象为空，插屏 广告初始化失败");
            return;
        }
        if (initListener == null) {
            LogUtils.e("MixInterstitial_2", "---load---mInterstitialInitListener is null");
            return;
        }
        TTAdManager ttAdManager = AdSdkHolder.getAdManager();
        // Unlike the full-screen adapter, the AdNative is created before the permission request;
        // both calls get the same activity.
        adNative = ttAdManager.createAdNative(activityRef.get());
        ttAdManager.requestPermissionIfNecessary(activityRef.get());
        adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 600)
                .build();

        adNative.loadInteractionAd(adSlot, new TTAdNative.InteractionAdListener() {
            @Override
            public void onError(int code, String message) {
                // A request failure is reported only to initListener.
                LogUtils.e("MixInterstitial_2", "---onError---插屏广告请求失败" + " id:" + codeId + " code:" + code + " msg:" + message);
                if (initListener != null) {
                    initListener.onAdFailed(code, message, codeId);
                }
            }

            @Override
            public void onInteractionAdLoad(TTInteractionAd ad) {
                interactionAd = ad;
                LogUtils.e("MixInterstitial_2", "---onInteractionAdLoad---插屏广告请求加载成功" + " id:" + codeId);
                if (initListener != null) {
                    // Loaded and cached are reported back to back, both with code 0, as soon as
                    // the ad object arrives.
                    initListener.onAdLoaded(0, codeId);
                    initListener.onAdCached(0, codeId);
                }
            }
        });
        LogUtils.e("MixInterstitial_2", "---load---The load function has been completed");
    }

    @Override
    public void show() {
        if (interactionAd == null) {
            LogUtils.e("MixInterstitial_2", "---show---InteractionAd is null");
            return;
        }
        // The ad reference is kept after showing, so a second show calls showInteractionAd on the
        // same object until load or destroy replaces it.
        interactionAd.showInteractionAd(activityRef.get());
        LogUtils.e("MixInterstitial_2", "---show---The show function has been completed");
    }

    @Override
    public void destroy() {
        // Only references are dropped; nothing is called on the ad before it is released.
        adNative = null;
        interactionAd = null;
        adSlot = null;
        LogUtils.e("MixInterstitial_2", "---destroy---The destroy function has been completed");
    }
}
