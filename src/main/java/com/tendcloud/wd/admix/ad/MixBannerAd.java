/*
 * Loads one banner ad through a fallback chain of up to three tiers, read from the SDK's banner
 * list. The entry with sort 1 is loaded first; when its adapter reports an error, the entry with
 * sort 2 is tried, then the one with sort 3, and only then does the error reach the caller's
 * listener. Platform ids 1, 2 and 3 select among three adapter types, and the label "1", "2" or
 * "3" carried through the load methods records which tier is running. Each load method wraps its
 * adapter's callbacks: show, ready, click and close go straight to the outer listener, while
 * errors start the search for the next tier. The singleton shares adInfos, the three adapter
 * fields and errorCalledBack across every load, so loadBanner must fill adInfos before any
 * fallback search reads it.
 */
package com.tendcloud.wd.admix.ad;

import ads.mix.sdk.banner.adapter.BannerAdapterBase;
import ads.mixbanner.impl.GdtBannerAdapter;
import ads.mix.sdk.banner.adapter.impl.ThirdBannerAdapter;
import ads.mixbanner.impl.TtBannerAdapter;
import ads.mix.sdk.banner.listener.BannerInitListener;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.tendcloud.wd.admix.MixAdSDK;
import com.tendcloud.wd.admix.bean.AdInfoBean;
import com.tendcloud.wd.admix.bean.MixAdBean;
import com.tendcloud.wd.admix.listener.out.OutBannerInitListener;
import com.tendcloud.wd.admix.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class MixBannerAd {
    /**
     * Holds the platform-1 adapter from the latest loadFirstBanner call, and likewise for the next
     * two fields and their platforms; each new load of that platform replaces the reference, and
     * closeBanner and destroyBanner act only on what these fields hold.
     */
    public BannerAdapterBase firstBanner;
    public BannerAdapterBase secondBanner;
    public BannerAdapterBase thirdBanner;
    /**
     * Copy of the banner list taken by loadBanner; the error callbacks search this list for the
     * sort 2 and sort 3 entries, so its contents when the error arrives decide the fallback.
     */
    public List<AdInfoBean> adInfos = new ArrayList<>();

    /**
     * Holder idiom: InstanceHolder is initialised, and the single instance created, on the first
     * call, and JVM class-initialisation rules make that creation happen once even across threads.
     */
    public static MixBannerAd getInstance() {
        return InstanceHolder.get();
    }

    private MixBannerAd() {
    }

    private static class InstanceHolder {
        public static final MixBannerAd INSTANCE = new MixBannerAd();

        public static MixBannerAd get() {
            return INSTANCE;
        }
    }

    // Ensures the first banner's error is only handled once per load of that banner
    public boolean errorCalledBack = false;

    /**
     * Starts tier 1. It checks the SDK data, resets the shared state, then scans the list in order
     * for the first entry with sort 1 and platform 1, 2 or 3. For example, a list of [{sort 2,
     * platform 1}, {sort 1, platform 3}] loads the platform-3 adapter with label "1". The
     * container and index are passed unchanged to whichever adapter each tier creates.
     */
    public void loadBanner(Activity activity, ViewGroup container, int index, OutBannerInitListener outBannerInitListener) {
        LogUtils.e("MixBannerAd", "---loadBanner---start");
        // Both failures below are reported synchronously, before any adapter exists, so the
        // listener can get onAdError before this method returns.
        MixAdBean mixAdBean = MixAdSDK.getInstance().getMixAdBean();
        if (mixAdBean == null) {
            outBannerInitListener.onAdError("MixBannerAd---loadBanner---MixAdBean data wrong. mixAdBean is null");
            LogUtils.e("MixBannerAd", "---loadBanner---MixAdBean data wrong. mixAdBean is null");
            return;
        }
        List<AdInfoBean> bannerList = mixAdBean.getBannerList();
        if (bannerList == null) {
            outBannerInitListener.onAdError("MixBannerAd---loadBanner---Banner data wrong. bannerList is null");
            LogUtils.e("MixBannerAd", "---loadBanner---Banner data wrong. bannerList is null");
            return;
        }
        // The flag is reset before the search, so this load starts clean; loadFirstBanner resets
        // it again for each load of the first adapter.
        errorCalledBack = false;
        // Clear then addAll replaces the previous load's entries rather than appending, and it
        // keeps null entries, which every search loop skips by position.
        adInfos.clear();
        adInfos.addAll(bannerList);
        for (int position = 0; position < bannerList.size(); position++) {
            AdInfoBean adInfoBean = bannerList.get(position);
            if (adInfoBean == null) {
                LogUtils.e("MixBannerAd", "---loadBanner---Banner data wrong. adInfoBean is null, position= " + position);
                continue;
            }
            int sort = adInfoBean.getSort();
            int platformId = adInfoBean.getPlatformId();
            LogUtils.e("MixBannerAd", "---loadBanner---Banner data Info---platformId:" + platformId + ", sort:" + sort);
            // An entry with sort 1 but a platform id other than 1, 2 or 3 is passed over and the
            // scan goes on; with two valid sort 1 entries, the earlier one in the list wins.
            if (adInfoBean.getSort() == 1) {
                //find sort=1
                if (platformId == 1) {
                    loadFirstBanner(activity, "1", adInfoBean, container, index, outBannerInitListener);
                    return;
                } else if (platformId == 2) {
                    loadSecondBanner(activity, "1", adInfoBean, container, index, outBannerInitListener);
                    return;
                } else if (platformId == 3) {
                    loadThirdBanner(activity, "1", adInfoBean, container, index, outBannerInitListener);
                    return;
                }
            }
        }
        // Reached for an empty list, for a list of only nulls, or when no entry has sort 1 with a
        // known platform; the listener then gets exactly this one error.
        outBannerInitListener.onAdError("MixBannerAd---loadBanner---listener.onAdError, did not find the correct Ad data before the end of the loop");
        LogUtils.e("MixBannerAd", "---loadBanner---listener.onAdError, did not find the correct Ad data before the end of the loop");
    }

    /**
     * Creates the platform-1 adapter, the only one of the three that also receives the app id,
     * wires its callbacks and starts the load. On error, tier "1" searches for sort 2, tier "2"
     * for sort 3, and tier "3" reports to the listener. The next tier is matched only on platform
     * 2 or 3, so a sort 2 or sort 3 entry that names platform 1 again is skipped.
     */
    public final void loadFirstBanner(Activity activity, String label, AdInfoBean adInfoBean, ViewGroup container, int index, OutBannerInitListener listener) {
        LogUtils.e("MixBannerAd", "---load_MixBannerAd_1---label:" + label);
        // Reset for each load of this adapter, so a tier 3 error after a tier 1 error still counts.
        errorCalledBack = false;
        // The field is reassigned here, so closeBanner and destroyBanner later reach only this
        // newest platform-1 adapter.
        firstBanner = new GdtBannerAdapter(activity, adInfoBean.getAppId(), adInfoBean.getAdId(), container, index);
        firstBanner.setListener(new BannerInitListener() {
            @Override
            public void onAdShow(String msg) {
                listener.onAdShow();
                LogUtils.e("MixBannerAd", "---load_MixBannerAd_1---onAdShow");
            }

            @Override
            public void onAdReady(String adId) {
                listener.onAdReady();
                LogUtils.e("MixBannerAd", "---load_MixBannerAd_1---onAdReady");
            }

            @Override
            public void onAdError(String msg) {
                // The error is logged even when the flag below then drops it.
                LogUtils.e("MixBannerAd", "---load_MixBannerAd_1---onAdError, msg:" + msg);
                // Only the first adapter's error callback checks this flag. Once one first-adapter
                // error has been handled in a load of that adapter, any later error in that load
                // returns here and reaches neither the fallback nor the listener.
                if (errorCalledBack) {
                    LogUtils.e("MixBannerAd", "---load_MixBannerAd_1---onAdError has been called back once");
                    return;
                }
                // The flag is set before the label check, so a tier 3 error from this adapter also
                // counts as the single handled error of its load.
                errorCalledBack = true;
                // At tier 3 there is nothing left to try, so the adapter's own message goes to the
                // listener unchanged.
                if (TextUtils.equals(label, "3")) {
                    listener.onAdError(msg);
                    LogUtils.e("MixBannerAd", "---load_MixBannerAd_1---listener.onAdError, msg:" + msg);
                    return;
                }
                LogUtils.e("MixBannerAd", "---load_MixBannerAd_1---onAdError, label:" + label);

                // The loop variable adInfoBean shadows the method parameter, and the search reads
                // the shared adInfos, so a destroyBanner call in between leaves it nothing to
                // find.
                if (TextUtils.equals(label, "1")) {
                    //find sort=2
                    for (int position = 0; position < adInfos.size(); position++) {
                        AdInfoBean adInfoBean = adInfos.get(position);
                        if (adInfoBean == null) {
                            LogUtils.e("MixBannerAd", "---load_MixBannerAd_1---adInfoBean is null, label:1, position:" + position);
                            continue;
                        }
                        int platformId = adInfoBean.getPlatformId();
                        LogUtils.e("MixBannerAd", "---load_MixBannerAd_1---adInfoBean---label:1, platformId:" + platformId);

                        // Only sort matters for choosing the tier; with several sort 2 entries,
                        // the first one in list order on platform 2 or 3 is used.
                        if (adInfoBean.getSort() == 2) {
                            if (platformId == 2) {
                                loadSecondBanner(activity, "2", adInfoBean, container, index, listener);
                                return;
                            } else if (platformId == 3) {
                                loadThirdBanner(activity, "2", adInfoBean, container, index, listener);
                                return;
                            }
                        }
                    }
                    // Failing to find a sort 2 entry ends the chain here: sort 3 is reached only
                    // through a tier 2 error, never by skipping tier 2.
                    listener.onAdError("MixBannerAd---load_MixBannerAd_1---listener.onAdError, did not find the correct Ad data before the end of the loop, label:1");
                    LogUtils.e("MixBannerAd", "---load_MixBannerAd_1---listener.onAdError, did not find the correct Ad data before the end of the loop, label:1");
                } else if (TextUtils.equals(label, "2")) {
                    //find sort=3
                    for (int position = 0; position < adInfos.size(); position++) {
                        AdInfoBean adInfoBean = adInfos.get(position);
                        if (adInfoBean == null) {
                            LogUtils.e("MixBannerAd", "---load_MixBannerAd_1---adInfoBean is null, label:2, position= " + position);
                            continue;
                        }
                        int platformId = adInfoBean.getPlatformId();
                        LogUtils.e("MixBannerAd", "---load_MixBannerAd_1---adInfoBean---label:2, platformId:" + platformId);
                        if (adInfoBean.getSort() == 3) {
                            if (platformId == 2) {
                                loadSecondBanner(activity, "3", adInfoBean, container, index, listener);
                                return;
                            } else if (platformId == 3) {
                                loadThirdBanner(activity, "3", adInfoBean, container, index, listener);
                                return;
                            }
                        }
                    }
                    // Same end of chain for tier 2, with no sort 3 entry on platform 2 or 3; the
                    // label in the message tells the two cases apart.
                    listener.onAdError("MixBannerAd---load_MixBannerAd_1---listener.onAdError, did not find the correct Ad data before the end of the loop, label:2");
                    LogUtils.e("MixBannerAd", "---load_MixBannerAd_1---listener.onAdError, did not find the correct Ad data before the end of the loop, label:2");
                }
            }

            // Click and close are forwarded from whichever tier is live, so the listener cannot
            // tell which platform served the ad.
            @Override
            public void onAdClick(String adId) {
                listener.onAdClick();
                LogUtils.e("MixBannerAd", "---load_MixBannerAd_1---onAdClick");
            }

            @Override
            public void onAdClose(String adId) {
                listener.onAdClose();
                LogUtils.e("MixBannerAd", "---load_MixBannerAd_1---onAdClose");
            }
        });
        // setListener comes before load, so callbacks raised during the load already reach the
        // wrapper above.
        firstBanner.load();
    }

    /**
     * Creates the platform-2 adapter, with the ad id only. Its error callback does not check
     * errorCalledBack, so each error it reports either starts the next tier or reaches the
     * listener. Its next tier is matched on platform 1 or 3.
     */
    public final void loadSecondBanner(Activity activity, String label, AdInfoBean adInfoBean, ViewGroup container, int index, OutBannerInitListener outAdapterInitListener) {
        LogUtils.e("MixBannerAd", "---load_MixBannerAd_2---label:" + label);
        secondBanner = new TtBannerAdapter(activity, adInfoBean.getAdId(), container, index);
        secondBanner.setListener(new BannerInitListener() {
            @Override
            public void onAdShow(String msg) {
                outAdapterInitListener.onAdShow();
                LogUtils.e("MixBannerAd", "---load_MixBannerAd_2---onAdShow");
            }

            @Override
            public void onAdReady(String adId) {
                outAdapterInitListener.onAdReady();
                LogUtils.e("MixBannerAd", "---load_MixBannerAd_2---onAdReady");
            }

            @Override
            public void onAdError(String msg) {
                LogUtils.e("MixBannerAd", "---load_MixBannerAd_2---onAdError, msg:" + msg);
                // Tier 3 on this platform reports the adapter's own message and stops the chain.
                if (TextUtils.equals(label, "3")) {
                    outAdapterInitListener.onAdError(msg);
                    LogUtils.e("MixBannerAd", "---load_MixBannerAd_2---listener.onAdError, msg:" + msg);
                    return;
                }

                // Example: tier 1 is platform 2 and fails, and the list holds {sort 2, platform
                // 1}; loadFirstBanner then runs with label "2" and resets errorCalledBack for that
                // load.
                if (TextUtils.equals(label, "1")) {
                    //find sort=2
                    for (int position = 0; position < adInfos.size(); position++) {
                        AdInfoBean adInfoBean = adInfos.get(position);
                        if (adInfoBean == null) {
                            LogUtils.e("MixBannerAd", "---load_MixBannerAd_2---adInfoBean is null, label:1, position:" + position);
                            continue;
                        }
                        int platformId = adInfoBean.getPlatformId();
                        LogUtils.e("MixBannerAd", "---load_MixBannerAd_2---adInfoBean---label:1, platformId:" + platformId);

                        if (adInfoBean.getSort() == 2) {
                            if (platformId == 1) {
                                loadFirstBanner(activity, "2", adInfoBean, container, index, outAdapterInitListener);
                                return;
                            } else if (platformId == 3) {
                                loadThirdBanner(activity, "2", adInfoBean, container, index, outAdapterInitListener);
                                return;
                            }
                        }
                    }
                    // No sort 2 entry on platform 1 or 3: the listener gets this error and the
                    // chain ends without trying sort 3.
                    outAdapterInitListener.onAdError("MixBannerAd---load_MixBannerAd_2---listener.onAdError, did not find the correct Ad data before the end of the loop, label:1");
                    LogUtils.e("MixBannerAd", "---load_MixBannerAd_2---listener.onAdError, did not find the correct Ad data before the end of the loop, label:1");
                } else if (TextUtils.equals(label, "2")) {
                    //find sort=3
                    for (int position = 0; position < adInfos.size(); position++) {
                        AdInfoBean adInfoBean = adInfos.get(position);
                        if (adInfoBean == null) {
                            LogUtils.e("MixBannerAd", "---load_MixBannerAd_2---adInfoBean is null, label:2, position:" + position);
                            continue;
                        }
                        int platformId = adInfoBean.getPlatformId();
                        LogUtils.e("MixBannerAd", "---load_MixBannerAd_2---adInfoBean---label:2, platformId:" + platformId);
                        // The sort 3 search mirrors the sort 2 one, but passes label "3" so the
                        // next error goes to the listener.
                        if (adInfoBean.getSort() == 3) {
                            if (platformId == 1) {
                                loadFirstBanner(activity, "3", adInfoBean, container, index, outAdapterInitListener);
                                return;
                            } else if (platformId == 3) {
                                loadThirdBanner(activity, "3", adInfoBean, container, index, outAdapterInitListener);
                                return;
                            }
                        }
                    }
                    // Reached when no sort 3 entry names platform 1 or 3.
                    outAdapterInitListener.onAdError("MixBannerAd---load_MixBannerAd_2---listener.onAdError, did not find the correct Ad data before the end of the loop, label:2");
                    LogUtils.e("MixBannerAd", "---load_MixBannerAd_2---listener.onAdError, did not find the correct Ad data before the end of the loop, label:2");
                }
            }

            @Override
            public void onAdClick(String adId) {
                outAdapterInitListener.onAdClick();
                LogUtils.e("MixBannerAd", "---load_MixBannerAd_2---onAdClick");
            }

            @Override
            public void onAdClose(String adId) {
                outAdapterInitListener.onAdClose();
                LogUtils.e("MixBannerAd", "---load_MixBannerAd_2---onAdClose");
            }
        });
        // Any earlier adapter of the chain stays in its own field, so closeBanner still reaches
        // it.
        secondBanner.load();
    }

    /**
     * Creates the platform-3 adapter with the ad id only. Like the second, it does not consult
     * errorCalledBack. Its next tier is matched on platform 1 or 2.
     */
    public final void loadThirdBanner(Activity activity, String label, AdInfoBean adInfoBean, ViewGroup container, int index, OutBannerInitListener listener) {
        LogUtils.e("MixBannerAd", "---load_MixBannerAd_3---label:" + label);
        thirdBanner = new ThirdBannerAdapter(activity, adInfoBean.getAdId(), container, index);
        thirdBanner.setListener(new BannerInitListener() {
            @Override
            public void onAdShow(String msg) {
                listener.onAdShow();
                LogUtils.e("MixBannerAd", "---load_MixBannerAd_3---onAdShow");
            }

            @Override
            public void onAdReady(String adId) {
                listener.onAdReady();
                LogUtils.e("MixBannerAd", "---load_MixBannerAd_3---onAdReady");
            }

            @Override
            public void onAdError(String msg) {
                LogUtils.e("MixBannerAd", "---load_MixBannerAd_3---onAdError, msg:" + msg);
                // At tier 3 the chain ends here whatever the platform, because every load method
                // forwards the error at label "3".
                if (TextUtils.equals(label, "3")) {
                    listener.onAdError(msg);
                    LogUtils.e("MixBannerAd", "---load_MixBannerAd_3---listener.onAdError, msg:" + msg);
                    return;
                }

                // Only labels "1", "2" and "3" are ever passed in this class; any other label
                // would only log the error and notify no one.
                if (TextUtils.equals(label, "1")) {
                    //find sort=2
                    for (int position = 0; position < adInfos.size(); position++) {
                        AdInfoBean adInfoBean = adInfos.get(position);
                        if (adInfoBean == null) {
                            LogUtils.e("MixBannerAd", "---load_MixBannerAd_3---adInfoBean is null, label:1, position:" + position);
                            continue;
                        }
                        int platformId = adInfoBean.getPlatformId();
                        LogUtils.e("MixBannerAd", "---load_MixBannerAd_3---adInfoBean---label:1, platformId:" + platformId);

                        // A sort 2 entry that again names platform 3 is skipped, so the fallback
                        // always moves to a different platform.
                        if (adInfoBean.getSort() == 2) {
                            if (platformId == 1) {
                                loadFirstBanner(activity, "2", adInfoBean, container, index, listener);
                                return;
                            } else if (platformId == 2) {
                                loadSecondBanner(activity, "2", adInfoBean, container, index, listener);
                                return;
                            }
                        }
                    }
                    // No sort 2 entry on platform 1 or 2: the listener gets this error and sort 3
                    // is never searched.
                    listener.onAdError("MixBannerAd---load_MixBannerAd_3---listener.onAdError, did not find the correct Ad data before the end of the loop, label:1");
                    LogUtils.e("MixBannerAd", "---load_MixBannerAd_3---listener.onAdError, did not find the correct Ad data before the end of the loop, label:1");
                } else if (TextUtils.equals(label, "2")) {
                    //find sort=3
                    for (int position = 0; position < adInfos.size(); position++) {
                        AdInfoBean adInfoBean = adInfos.get(position);
                        if (adInfoBean == null) {
                            LogUtils.e("MixBannerAd", "---load_MixBannerAd_3---adInfoBean is null, label:2, position:" + position);
                            continue;
                        }
                        int platformId = adInfoBean.getPlatformId();
                        LogUtils.e("MixBannerAd", "---load_MixBannerAd_3---adInfoBean---label:2, platformId:" + platformId);
                        // Example: the list has {sort 3, platform 2}; the platform-2 adapter loads
                        // with label "3", and its error goes straight to the listener.
                        if (adInfoBean.getSort() == 3) {
                            if (platformId == 1) {
                                loadFirstBanner(activity, "3", adInfoBean, container, index, listener);
                                return;
                            } else if (platformId == 2) {
                                loadSecondBanner(activity, "3", adInfoBean, container, index, listener);
                                return;
                            }
                        }
                    }
                    // Reached when no sort 3 entry names platform 1 or 2.
                    listener.onAdError("MixBannerAd---load_MixBannerAd_3---listener.onAdError, did not find the correct Ad data before the end of the loop, label:2");
                    LogUtils.e("MixBannerAd", "---load_MixBannerAd_3---listener.onAdError, did not find the correct Ad data before the end of the loop, label:2");
                }
            }

            @Override
            public void onAdClick(String adId) {
                listener.onAdClick();
                LogUtils.e("MixBannerAd", "---load_MixBannerAd_3---onAdClick");
            }

            @Override
            public void onAdClose(String adId) {
                listener.onAdClose();
                LogUtils.e("MixBannerAd", "---load_MixBannerAd_3---onAdClose");
            }
        });
        // Like the other two load methods, this returns once the load has started; all later
        // results arrive through the callbacks above.
        thirdBanner.load();
    }

    /**
     * 关闭广告
     */
    public void closeBanner() {
        // Closes every adapter still referenced, so after a fallback chain the adapters of earlier
        // tiers are closed too. The fields are kept, so closing does not reset the chain state.
        if (firstBanner != null) {
            firstBanner.close();
            LogUtils.e("MixBannerAd", "---closeBanner---MixBannerAd_1 close");
        }
        if (secondBanner != null) {
            secondBanner.close();
            LogUtils.e("MixBannerAd", "---closeBanner---MixBannerAd_2 close");
        }
        if (thirdBanner != null) {
            thirdBanner.close();
            LogUtils.e("MixBannerAd", "---closeBanner---MixBannerAd_3 close");
        }
        // Logged even when no adapter was ever loaded, because each close step is guarded by a
        // null check.
        LogUtils.e("MixBannerAd", "---closeBanner---complete");
    }


    /**
     * 销毁广告,,清空资源
     */
    public void destroyBanner() {
        // Destroys each referenced adapter, then resets every piece of shared state so the next
        // loadBanner starts from nothing.
        if (firstBanner != null) {
            firstBanner.destroy();
            LogUtils.e("MixBannerAd", "---destroyBanner---MixBannerAd_1 destroy");
        }
        if (secondBanner != null) {
            secondBanner.destroy();
            LogUtils.e("MixBannerAd", "---destroyBanner---MixBannerAd_2 destroy");
        }
        if (thirdBanner != null) {
            thirdBanner.destroy();
            LogUtils.e("MixBannerAd", "---destroyBanner---MixBannerAd_3 destroy");
        }
        // If an adapter still calls back after this, the empty adInfos makes a tier 1 or tier 2
        // error fall through to the not-found error for the listener.
        errorCalledBack = false;
        adInfos.clear();
        // With the fields cleared, a later closeBanner or destroyBanner does nothing until the
        // next load assigns adapters again.
        firstBanner = null;
        secondBanner = null;
        thirdBanner = null;
        LogUtils.e("MixBannerAd", "---destroyBanner---complete");
    }
}
