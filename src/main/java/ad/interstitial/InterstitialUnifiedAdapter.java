/*
 * Wraps one UnifiedInterstitialAD per placement, built with the app id given to the constructor
 * and the base adapter's codeId. load checks its inputs. It then either reloads the existing
 * object, when codeId matches the placement that object was built for, or closes and destroys it
 * and builds a new one. The new object's listener reports load, cache and failure to initListener,
 * and exposure, click and close to mInterstitialListener. show calls show on the current object,
 * and destroy releases it so the next load starts from scratch.
 */
package ad.interstitial;

import ad.mix.sdk.platform.adapter.BaseInterstitialAdapter;

import android.app.Activity;
import android.text.TextUtils;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.tendcloud.wd.admix.utils.LogUtils;

import java.util.UUID;

/**
 * 优量汇插屏
 */
public class InterstitialUnifiedAdapter extends BaseInterstitialAdapter {
    public UnifiedInterstitialAD unifiedInterstitialAD;
    /**
     * Required by load; a null or empty value makes load return without any callback.
     */
    public String appId;
    /**
     * Holds codeId as it was when the current UnifiedInterstitialAD was built; each load compares
     * against it to choose between reuse and rebuild.
     */
    public String loadedPlacementId;

    public InterstitialUnifiedAdapter(Activity activity, String appId, String placementId) {
        super(activity, placementId);
        this.appId = appId;
        LogUtils.e("MixInterstitial_1", "---MixInterstitial_1---mAppId:" + this.appId);
    }

    @Override
    public void destroy() {
        // The field is cleared after destroy, so a later load builds a new object.
        if (unifiedInterstitialAD == null) {
            LogUtils.e("MixInterstitial_1", "---destroy---mUnifiedInterstitialAD is null");
            return;
        }
        unifiedInterstitialAD.destroy();
        unifiedInterstitialAD = null;
        LogUtils.e("MixInterstitial_1", "---destroy---The destroy function has been completed");
    }

    @Override
    public void load() {
        if (activityRef.get() == null) {
            LogUtils.e("MixInterstitial_1", "---load---activity对象为空，激励视频 广告初始化失败");
            return;
        }
        if (initListener == null) {
            LogUtils.e("MixInterstitial_1", "---load---mInterstitialInitListener is null");
            return;
        }
        if (TextUtils.isEmpty(appId)) {
            LogUtils.e("MixInterstitial_1", "---load---mAppId is null or empty");
            return;
        }
        // Example: for an object built for codeId P1, a later load with codeId still P1 calls
        // loadAD on that object and keeps its listener. If codeId is now P2, the next block closes
        // and destroys the old object first.
        if (unifiedInterstitialAD != null && loadedPlacementId.equals(this.codeId)) {
            unifiedInterstitialAD.loadAD();
            LogUtils.e("MixInterstitial_1", "---load---You have already initialized the same UnifiedInterstitialAD before");
            return;
        }
        if (unifiedInterstitialAD != null) {
            unifiedInterstitialAD.close();
            unifiedInterstitialAD.destroy();
            unifiedInterstitialAD = null;
            LogUtils.e("MixInterstitial_1", "---load---destroy old mBannerView before reinitialize UnifiedInterstitialAD");
        }
        // Recorded before construction, so the reuse check on the next load compares against this
        // placement.
        loadedPlacementId = codeId;
        unifiedInterstitialAD = new UnifiedInterstitialAD(activityRef.get(), appId, codeId, new UnifiedInterstitialADListener() {

            @Override
            public void onADReceive() {
                LogUtils.e("MixInterstitial_1", "---onADReceive---广告加载成功" + " id:" + codeId);
                if (initListener != null) {
                    initListener.onAdLoaded(0, codeId); // 广告load成功
                }

            }

            @Override
            public void onVideoCached() {
                // Cached is reported only while the current object exists and isValid is true;
                // otherwise the event is dropped without a log.
                if (unifiedInterstitialAD != null && unifiedInterstitialAD.isValid()) {
                    LogUtils.e("MixInterstitial_1", "---onVideoCached---广告缓存成功" + " id:" + codeId);
                    if (initListener != null) {
                        initListener.onAdCached(0, codeId);
                    }
                }
            }

            @Override
            public void onNoAD(AdError error) {
                int errorCode = error.getErrorCode();
                // initListener gets a message that embeds both the code and the SDK text, while
                // the log shows them as separate fields.
                String errorMsg = "errorCode:" + errorCode + " msg:" + error.getErrorMsg();
                LogUtils.e("MixInterstitial_1", "---onNoAD---广告加载失败" + " id:" + codeId + " code:" + errorCode + " msg:" + error.getErrorMsg());
                if (initListener != null) {
                    initListener.onAdFailed(errorCode, errorMsg, codeId);
                }
            }

            @Override
            public void onADOpened() {
            }

            @Override
            public void onADExposure() {
                if (unifiedInterstitialAD != null) {
                    // ecpm, a base-class field, is refreshed from the current object at each
                    // exposure, before the exposure is reported.
                    ecpm = unifiedInterstitialAD.getECPM();
                    LogUtils.e("MixInterstitial_1", "---onADExposure---Ecpm---" + ecpm);
                }
                long currTime = System.currentTimeMillis();
                LogUtils.e("MixInterstitial_1", "---onADExposure---广告曝光" + " id:" + codeId);
                if (mInterstitialListener != null) {
                    // Each report gets a new random UUID and the current wall-clock time, so no id
                    // ties together the exposure, click and close of one ad.
                    mInterstitialListener.onAdExposured(UUID.randomUUID().toString(), currTime, codeId);
                }
            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADClosed() {
                long currTime = System.currentTimeMillis();
                LogUtils.e("MixInterstitial_1", "---onADExposure---广告关闭" + " id:" + codeId);
                if (mInterstitialListener != null) {
                    // autoClose is a base-class field passed through unchanged.
                    mInterstitialListener.onAdPlayCloseed(UUID.randomUUID().toString(), currTime, autoClose, codeId);
                }
            }

            @Override
            public void onADClicked() {
                long currTime = System.currentTimeMillis();
                LogUtils.e("MixInterstitial_1", "---onADExposure---广告点击" + " id:" + codeId);
                if (mInterstitialListener != null) {
                    mInterstitialListener.onAdClicked(UUID.randomUUID().toString(), currTime, codeId);
                }
            }
        });
        unifiedInterstitialAD.loadAD();
        LogUtils.e("MixInterstitial_1", "---load---The load function has been completed");
    }

    @Override
    public void show() {
        if (unifiedInterstitialAD == null) {
            LogUtils.e("MixInterstitial_1", "---show---mUnifiedInterstitialAD is null");
            return;
        }
        // Only null is checked, so show is called even if no onADReceive has arrived yet for the
        // current object.
        unifiedInterstitialAD.show();
        LogUtils.e("MixInterstitial_1", "---show---The show function has been completed");
    }
}
