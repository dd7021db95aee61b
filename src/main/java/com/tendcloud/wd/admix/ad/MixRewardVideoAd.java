/*
 * Keeps a single shared manager that loads and shows one rewarded video ad, trying up to three ad
 * platforms in a configured order. loadRewardVideo reads the reward entries from MixAdSDK, copies
 * them into adInfoList and starts the entry with sort 1 through loadAd1, loadAd2 or loadAd3, which
 * match platform ids 1, 2 and 3. When a load fails, its error callback searches adInfoList for the
 * next sort tier on a different platform and calls that platform's loader, so failures move
 * through tiers 1, 2 and 3 before the caller hears onAdError. A successful load records its
 * platform in mType. hasCache and showRewardVideo then act only on that adapter, and
 * destroyRewardVideo resets all of this state.
 */
package com.tendcloud.wd.admix.ad;

import ad.mix.sdk.platform.adapter.BaseRewardVideoAdapter;
import ad.rewardvideo.RewardVideoSlotAdapter;
import ad.rewardvideo.RewardVideoUnifiedAdapter;
import ad.rewardvideo.RewardVideoWindAdapter;
import adsdk.mix.ad.video.listener.RewardVideoListener;

import android.app.Activity;
import android.text.TextUtils;

import com.tendcloud.wd.admix.MixAdSDK;
import com.tendcloud.wd.admix.bean.AdInfoBean;
import com.tendcloud.wd.admix.bean.MixAdBean;
import com.tendcloud.wd.admix.listener.out.OutRewardVideoInitListener;
import com.tendcloud.wd.admix.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class MixRewardVideoAd {
    /**
     * Copy of the reward entries from the most recent loadRewardVideo call. The fallback searches
     * in the error callbacks read it when the error arrives, not when the load started, so a newer
     * loadRewardVideo call changes what a pending chain falls back to.
     */
    public List<AdInfoBean> adInfoList = new ArrayList<>();

    /**
     * One adapter slot per platform id (1, 2, 3). Each slot is filled by its matching loadAdN
     * method and emptied only by destroyRewardVideo.
     */
    public BaseRewardVideoAdapter ad1;
    public BaseRewardVideoAdapter ad2;
    public BaseRewardVideoAdapter ad3;

    // Holder for the lazily created singleton
    private static class InstanceHolder {
        /**
         * The JVM initialises the holder class on first use, so the instance is created on the
         * first getInstance call and only once.
         */
        public static final MixRewardVideoAd instance = new MixRewardVideoAd();

        public static MixRewardVideoAd getInstance() {
            return instance;
        }
    }

    /**
     * Only way to reach the manager, since the constructor is private; all callers share the
     * adapters, the entry list and mType.
     */
    public static MixRewardVideoAd getInstance() {
        return InstanceHolder.getInstance();
    }


    private MixRewardVideoAd() {

    }

    /*销毁
    * */
    public void destroyRewardVideo() {
        // Each adapter is destroyed before its reference is dropped below, so no platform adapter
        // is left held after the reset.
        if (ad1 != null) {
            ad1.destroy();
            LogUtils.e("MixRewardVideoAd", "---destroyRewardVideo---MixRewardVideoAd_1 destroy");
        }

        if (ad2 != null) {
            ad2.destroy();
            LogUtils.e("MixRewardVideoAd", "---destroyRewardVideo---MixRewardVideoAd_2 destroy");
        }

        if (ad3 != null) {
            ad3.destroy();
            LogUtils.e("MixRewardVideoAd", "---destroyRewardVideo---MixRewardVideoAd_3 destroy");
        }

        // Clearing the list and setting mType to -1 makes hasCache return false and
        // showRewardVideo do nothing until a new load reports ready.
        adInfoList.clear();
        ad1 = null;
        ad2 = null;
        ad3 = null;
        mType = -1;

        LogUtils.e("MixRewardVideoAd", "---destroyRewardVideo---complete");
    }

    //加载是否成功标记
    public int mType = -1;

    //返回激励视频是否缓存OK
    public boolean hasCache() {
        // mType is -1 until some adapter's onAdReady sets it to its platform number, and it goes
        // back to -1 after a show, a new load or a destroy.
        if (mType == -1) {
            return false;
        }
        LogUtils.e("MixRewardVideoAd", "---hasCache---mType:" + mType);

        // Only the adapter that last reported ready is asked about its cache. For example, with
        // mType 2 the answer comes from ad2 alone, even if ad1 or ad3 also hold an adapter.
        if (mType == 1) {
            if (ad1 != null) {
                boolean isCache = ad1.hasCache();
                LogUtils.e("MixRewardVideoAd", "---hasCache---isCache:" + isCache);

                return isCache;
            }

        } else if (mType == 2) {
            if (ad2 != null) {
                boolean isCache = ad2.hasCache();
                LogUtils.e("MixRewardVideoAd", "---hasCache---isCache:" + isCache);

                return isCache;
            }

        } else if (mType == 3) {
            if (ad3 != null) {
                boolean isCache = ad3.hasCache();
                LogUtils.e("MixRewardVideoAd", "---hasCache---isCache:" + isCache);

                return isCache;
            }

        }

        // Reached when mType holds a platform number whose slot is null, or a value other than -1,
        // 1, 2 or 3.
        return false;
    }

    /**
     * Starts a new load chain. Nothing is returned; the outcome reaches the caller through the
     * listener, as onAdReady once some tier loads, or onAdError once every path is used up.
     */
    public void loadRewardVideo(Activity activity, OutRewardVideoInitListener listener) {
        LogUtils.e("MixRewardVideoAd", "---loadRewardVideo---start");

        // A null bean or a null reward list ends the call with onAdError before any existing state
        // is changed.
        MixAdBean mixAdBean = MixAdSDK.getInstance().getMixAdBean();
        if (mixAdBean == null) {
            listener.onAdError("MixRewardVideoAd---loadRewardVideo---MixAdBean data wrong. mixAdBean is null");
            LogUtils.e("MixRewardVideoAd", "---loadRewardVideo---MixAdBean data wrong. mixAdBean is null");

            return;
        }

        List<AdInfoBean> rewardList = mixAdBean.getRewardVideoList();
        if (rewardList == null) {
            listener.onAdError("MixRewardVideoAd---loadRewardVideo---RewardVideo data wrong. rewardList is null");
            LogUtils.e("MixRewardVideoAd", "---loadRewardVideo---RewardVideo data wrong. rewardList is null");

            return;
        }

        // The ready flag is reset before loading so that a show cannot use an adapter from an
        // earlier round while the new chain is still running.
        mType = -1;
        adInfoList.clear();
        adInfoList.addAll(rewardList);

        // Only the first usable tier 1 entry starts a load. Null entries, entries with another
        // sort, and sort 1 entries whose platform id is not 1, 2 or 3 are skipped.
        for (int i = 0; i < rewardList.size(); i++) {
            AdInfoBean adInfoBean = rewardList.get(i);

            if (adInfoBean == null) {
                LogUtils.e("MixRewardVideoAd", "---loadRewardVideo---RewardVideo data wrong. adInfoBean is null, position= " + i);
                continue;
            }

            int sort = adInfoBean.getSort();
            int platformId = adInfoBean.getPlatformId();
            LogUtils.e("MixRewardVideoAd", "---loadRewardVideo---RewardVideo data Info---platformId:" + platformId + ", sort:" + sort);

            // Example: entries {sort 1, platform 2}, {sort 2, platform 3}, {sort 3, platform 1}
            // start loadAd2 with label "1". If it fails, loadAd3 runs with "2", then loadAd1 with
            // "3", and only that last failure reaches listener.onAdError.
            if (adInfoBean.getSort() == 1) {
                if (platformId == 1) {
                    loadAd1(activity, "1", adInfoBean, listener);
                    return;
                } else if (platformId == 2) {
                    loadAd2(activity, "1", adInfoBean, listener);
                    return;
                } else if (platformId == 3) {
                    loadAd3(activity, "1", adInfoBean, listener);
                    return;
                }
            }
        }

        // Reached when the list is empty, or when no entry has sort 1 with a platform id from 1 to
        // 3.
        listener.onAdError("MixRewardVideoAd---loadRewardVideo---listener.onAdError, did not find the correct Ad data before the end of the loop");
        LogUtils.e("MixRewardVideoAd", "---loadRewardVideo---listener.onAdError, did not find the correct Ad data before the end of the loop");
    }

    /**
     * Shows the adapter recorded in mType. When mType is -1 or that slot is null, the call returns
     * without showing anything or notifying the listener.
     */
    public void showRewardVideo() {
        LogUtils.e("MixRewardVideoAd", "---showRewardVideo---start");
        if (mType == -1) {
            return;
        }

        LogUtils.e("MixRewardVideoAd", "---showRewardVideo---mType:" + mType);

        if (mType == 1) {
            if (ad1 == null) {
                return;
            }

            // mType is cleared right after show(), so a second showRewardVideo call does nothing
            // and hasCache reports false until another load reports ready.
            ad1.show();
            mType = -1;
            LogUtils.e("MixRewardVideoAd", "---showRewardVideo---MixRewardVideoAd_1 show");

        } else if (mType == 2) {
            if (ad2 == null) {
                return;
            }

            ad2.show();
            mType = -1;
            LogUtils.e("MixRewardVideoAd", "---showRewardVideo---MixRewardVideoAd_2 show");

        } else if (mType == 3) {
            if (ad3 == null) {
                return;
            }

            ad3.show();
            mType = -1;
            LogUtils.e("MixRewardVideoAd", "---showRewardVideo---MixRewardVideoAd_3 show");

        }
    }

    /**
     * Loads platform 1 into ad1 for the given tier; any adapter held there before is destroyed
     * and replaced.
     */
    public final void loadAd1(Activity activity, final String label, AdInfoBean adInfoBean, final OutRewardVideoInitListener listener) {
        // label is the tier being tried, "1", "2" or "3". It controls only what the error callback
        // does next: tiers 1 and 2 search for the next tier, and tier 3 reports the failure. With
        // any other label the error is only logged.
        LogUtils.e("MixRewardVideoAd", "---load_MixRewardVideoAd_1---label:" + label);
        // Destroying the previous adapter keeps at most one adapter per platform. A chain can come
        // back to this slot, for example platform 1 fails at tier 1 and platform 2 fails at tier
        // 2, after which a tier 3 entry for platform 1 replaces the failed ad1.
        if (ad1 != null) {
            ad1.destroy();
        }
        // Platform 1 is the only one built from both the app id and the ad id of the entry; the
        // other two loaders pass only the ad id.
        ad1 = new RewardVideoUnifiedAdapter(activity,
                adInfoBean.getAppId(),
                adInfoBean.getAdId());

        // The anonymous listener captures label, activity and the caller's listener. It forwards
        // display events one to one and adds only the tier fallback on error and the mType update
        // on ready.
        ad1.loadAd(new RewardVideoListener() {
            @Override
            public void onAdError(String msg) {
                LogUtils.e("MixRewardVideoAd", "---load_MixRewardVideoAd_1---onAdError, msg:" + msg);

                // The last tier has nowhere left to fall back to, so the platform's own message is
                // passed straight to the caller.
                if (TextUtils.equals(label, "3")) {
                    listener.onAdError(msg);
                    LogUtils.e("MixRewardVideoAd", "---load_MixRewardVideoAd_1---listener.onAdError, msg:" + msg);
                } else {
                    LogUtils.e("MixRewardVideoAd", "---load_MixRewardVideoAd_1---onAdError, label:" + label);

                    // Tier 1 failed, so the search looks for a sort 2 entry. Platform 1 is not
                    // among the candidates, so a sort 2 entry for platform 1 is skipped and the
                    // search moves on to later entries.
                    if (TextUtils.equals(label, "1")) {
                        for (int i = 0; i < adInfoList.size(); i++) {
                            AdInfoBean adInfoBean = adInfoList.get(i);

                            if (adInfoBean == null) {
                                LogUtils.e("MixRewardVideoAd", "---load_MixRewardVideoAd_1---adInfoBean is null, label:1, position:" + i);
                                continue;
                            }

                            int platformId = adInfoBean.getPlatformId();
                            LogUtils.e("MixRewardVideoAd", "---load_MixRewardVideoAd_1---adInfoBean---label:1, platformId:" + platformId);

                            // The first matching entry in list order wins. Its loader receives
                            // label "2", so its own failure continues the chain at tier 3.
                            if (adInfoBean.getSort() == 2) {
                                if (platformId == 2) {
                                    loadAd2(activity, "2", adInfoBean, listener);
                                    return;
                                } else if (platformId == 3) {
                                    loadAd3(activity, "2", adInfoBean, listener);
                                    return;
                                }
                            }
                        }

                        // No usable tier 2 entry, so the chain stops here and tier 3 is not tried
                        // even if it is configured. The return keeps the label "2" branch below
                        // from running.
                        listener.onAdError("MixRewardVideoAd---load_MixRewardVideoAd_1---listener.onAdError, did not find the correct Ad data before the end of the loop, label:1");
                        LogUtils.e("MixRewardVideoAd", "---load_MixRewardVideoAd_1---listener.onAdError, did not find the correct Ad data before the end of the loop, label:1");

                        return;
                    }

                    // Tier 2 failed, so the search looks for a sort 3 entry on platform 2 or 3,
                    // handing over label "3" so that a further failure ends the chain.
                    if (TextUtils.equals(label, "2")) {
                        for (int i = 0; i < adInfoList.size(); i++) {
                            AdInfoBean adInfoBean = adInfoList.get(i);

                            if (adInfoBean == null) {
                                LogUtils.e("MixRewardVideoAd", "---load_MixRewardVideoAd_1---adInfoBean is null, label:2, position= " + i);
                                continue;
                            }

                            int platformId = adInfoBean.getPlatformId();
                            LogUtils.e("MixRewardVideoAd", "---load_MixRewardVideoAd_1---adInfoBean---label:2, platformId:" + platformId);

                            if (adInfoBean.getSort() == 3) {
                                if (platformId == 2) {
                                    loadAd2(activity, "3", adInfoBean, listener);
                                    return;
                                } else if (platformId == 3) {
                                    loadAd3(activity, "3", adInfoBean, listener);
                                    return;
                                }
                            }
                        }

                        // No tier 3 entry for another platform, so the failure is reported to the
                        // caller.
                        listener.onAdError("MixRewardVideoAd---load_MixRewardVideoAd_1---listener.onAdError, did not find the correct Ad data before the end of the loop, label:2");
                        LogUtils.e("MixRewardVideoAd", "---load_MixRewardVideoAd_1---listener.onAdError, did not find the correct Ad data before the end of the loop, label:2");
                    }
                }
            }

            @Override
            public void onAdShow(String placementId) {
                // The show, click, close, reward and complete events are passed to the caller
                // without their placement id.
                listener.onAdShow();
                LogUtils.e("MixRewardVideoAd", "---load_MixRewardVideoAd_1---onAdShow");
            }

            @Override
            public void onAdClick(String placementId) {
                listener.onAdClick();
                LogUtils.e("MixRewardVideoAd", "---load_MixRewardVideoAd_1---onAdClick");
            }

            @Override
            public void onAdClose(String placementId) {
                listener.onAdClose();
                LogUtils.e("MixRewardVideoAd", "---load_MixRewardVideoAd_1---onAdClose");
            }

            @Override
            public void onAdReady(String placementId) {
                // Records platform 1 as the ready one before the caller is told, so a hasCache or
                // showRewardVideo call made from inside onAdReady already sees ad1.
                mType = 1;
                listener.onAdReady();
                LogUtils.e("MixRewardVideoAd", "---load_MixRewardVideoAd_1---onAdReady");
            }

            @Override
            public void onAdReward(String placementId) {
                listener.onAdReward();
                LogUtils.e("MixRewardVideoAd", "---load_MixRewardVideoAd_1---onAdReward");
            }

            @Override
            public void onAdComplete(String placementId) {
                listener.onAdComplete();
                LogUtils.e("MixRewardVideoAd", "---load_MixRewardVideoAd_1---onAdComplete");
            }
        });
    }

    /**
     * Same tier logic as loadAd1, but for platform 2 in slot ad2. Its fallbacks pick platforms 1
     * or 3.
     */
    public final void loadAd2(Activity activity, final String label, AdInfoBean adInfoBean, final OutRewardVideoInitListener listener) {
        LogUtils.e("MixRewardVideoAd", "---load_MixRewardVideoAd_2---label:" + label);
        // Any earlier platform 2 adapter is destroyed first, so a chain that returns to platform 2
        // at a later tier replaces the failed one.
        if (ad2 != null) {
            ad2.destroy();
        }
        // Built from the entry's ad id only; the entry's app id is not used for this platform.
        ad2 = new RewardVideoSlotAdapter(activity,
                adInfoBean.getAdId());

        // The callbacks mirror those of loadAd1. Only the excluded platform in the fallback search
        // and the value written to mType differ.
        ad2.loadAd(new RewardVideoListener() {
            @Override
            public void onAdError(String msg) {
                LogUtils.e("MixRewardVideoAd", "---load_MixRewardVideoAd_2---onAdError, msg:" + msg);

                // At tier 3 the platform's message goes straight to the caller, as there is no
                // later tier.
                if (TextUtils.equals(label, "3")) {
                    listener.onAdError(msg);
                    LogUtils.e("MixRewardVideoAd", "---load_MixRewardVideoAd_2---listener.onAdError, msg:" + msg);
                } else {

                    // Tier 1 failed on platform 2, so the search takes the first sort 2 entry for
                    // platform 1 or 3 and passes label "2" on.
                    if (TextUtils.equals(label, "1")) {
                        for (int i = 0; i < adInfoList.size(); i++) {
                            AdInfoBean adInfoBean = adInfoList.get(i);

                            if (adInfoBean == null) {
                                LogUtils.e("MixRewardVideoAd", "---load_MixRewardVideoAd_2---adInfoBean is null, label:1, position:" + i);
                                continue;
                            }

                            int platformId = adInfoBean.getPlatformId();
                            LogUtils.e("MixRewardVideoAd", "---load_MixRewardVideoAd_2---adInfoBean---label:1, platformId:" + platformId);

                            // A sort 2 entry for platform 2 itself is skipped, so the same
                            // platform is never retried within the next tier.
                            if (adInfoBean.getSort() == 2) {
                                if (platformId == 1) {
                                    loadAd1(activity, "2", adInfoBean, listener);
                                    return;
                                } else if (platformId == 3) {
                                    loadAd3(activity, "2", adInfoBean, listener);
                                    return;
                                }
                            }
                        }

                        // No usable tier 2 entry ends the chain with an error; the return stops
                        // the tier 2 search below from also running.
                        listener.onAdError("MixRewardVideoAd---load_MixRewardVideoAd_2---listener.onAdError, did not find the correct Ad data before the end of the loop, label:1");
                        LogUtils.e("MixRewardVideoAd", "---load_MixRewardVideoAd_2---listener.onAdError, did not find the correct Ad data before the end of the loop, label:1");

                        return;
                    }

                    // Tier 2 failed on platform 2, so the search takes the first sort 3 entry for
                    // platform 1 or 3 and passes label "3" on.
                    if (TextUtils.equals(label, "2")) {
                        for (int i = 0; i < adInfoList.size(); i++) {
                            AdInfoBean adInfoBean = adInfoList.get(i);

                            if (adInfoBean == null) {
                                LogUtils.e("MixRewardVideoAd", "---load_MixRewardVideoAd_2---adInfoBean is null, label:2, position:" + i);
                                continue;
                            }

                            int platformId = adInfoBean.getPlatformId();
                            LogUtils.e("MixRewardVideoAd", "---load_MixRewardVideoAd_2---adInfoBean---label:2, platformId:" + platformId);

                            if (adInfoBean.getSort() == 3) {
                                if (platformId == 1) {
                                    loadAd1(activity, "3", adInfoBean, listener);
                                    return;
                                } else if (platformId == 3) {
                                    loadAd3(activity, "3", adInfoBean, listener);
                                    return;
                                }
                            }
                        }

                        // Every tier 3 candidate was missing or on platform 2, so the caller is
                        // told the chain failed.
                        listener.onAdError("MixRewardVideoAd---load_MixRewardVideoAd_2---listener.onAdError, did not find the correct Ad data before the end of the loop, label:2");
                        LogUtils.e("MixRewardVideoAd", "---load_MixRewardVideoAd_2---listener.onAdError, did not find the correct Ad data before the end of the loop, label:2");
                    }
                }
            }

            @Override
            public void onAdShow(String placementId) {
                // Display events are forwarded to the caller unchanged, without the placement id.
                listener.onAdShow();
                LogUtils.e("MixRewardVideoAd", "---load_MixRewardVideoAd_2---onAdShow");
            }

            @Override
            public void onAdClick(String placementId) {
                listener.onAdClick();
                LogUtils.e("MixRewardVideoAd", "---load_MixRewardVideoAd_2---onAdClick");
            }

            @Override
            public void onAdClose(String placementId) {
                listener.onAdClose();
                LogUtils.e("MixRewardVideoAd", "---load_MixRewardVideoAd_2---onAdClose");
            }

            @Override
            public void onAdReady(String placementId) {
                // Marks platform 2 as ready, so hasCache and showRewardVideo use ad2 from now
                // until the next show, load or destroy.
                mType = 2;
                listener.onAdReady();
                LogUtils.e("MixRewardVideoAd", "---load_MixRewardVideoAd_2---onAdReady");
            }

            @Override
            public void onAdReward(String placementId) {
                listener.onAdReward();
                LogUtils.e("MixRewardVideoAd", "---load_MixRewardVideoAd_2---onAdReward");
            }

            @Override
            public void onAdComplete(String placementId) {
                listener.onAdComplete();
                LogUtils.e("MixRewardVideoAd", "---load_MixRewardVideoAd_2---onAdComplete");
            }
        });
    }

    /**
     * Same tier logic for platform 3 in slot ad3. Its fallbacks pick platforms 1 or 2.
     */
    public final void loadAd3(Activity activity, final String label, AdInfoBean adInfoBean, final OutRewardVideoInitListener listener) {
        LogUtils.e("MixRewardVideoAd", "---load_MixRewardVideoAd_3---label:" + label);
        // Releases any earlier platform 3 adapter before the reference is overwritten.
        if (ad3 != null) {
            ad3.destroy();
        }
        // Like platform 2, only the ad id from the entry is passed to the adapter.
        ad3 = new RewardVideoWindAdapter(activity,
                adInfoBean.getAdId());

        // This listener differs from the other two only in excluding platform 3 from its fallback
        // searches and in writing 3 to mType.
        ad3.loadAd(new RewardVideoListener() {
            @Override
            public void onAdError(String msg) {
                LogUtils.e("MixRewardVideoAd", "---load_MixRewardVideoAd_3---onAdError, msg:" + msg);

                // The final tier reports the platform's own error message to the caller.
                if (TextUtils.equals(label, "3")) {
                    listener.onAdError(msg);
                    LogUtils.e("MixRewardVideoAd", "---load_MixRewardVideoAd_3---listener.onAdError, msg:" + msg);
                } else {

                    // Tier 1 failed on platform 3, so the search takes the first sort 2 entry for
                    // platform 1 or 2, in list order.
                    if (TextUtils.equals(label, "1")) {
                        for (int i = 0; i < adInfoList.size(); i++) {
                            AdInfoBean adInfoBean = adInfoList.get(i);

                            if (adInfoBean == null) {
                                LogUtils.e("MixRewardVideoAd", "---load_MixRewardVideoAd_3---adInfoBean is null, label:1, position:" + i);
                                continue;
                            }

                            int platformId = adInfoBean.getPlatformId();
                            LogUtils.e("MixRewardVideoAd", "---load_MixRewardVideoAd_3---adInfoBean---label:1, platformId:" + platformId);

                            // Entries for platform 3 at sort 2 are passed over. For example, a
                            // list holding only {sort 1, platform 3} and {sort 2, platform 3} ends
                            // in the error below.
                            if (adInfoBean.getSort() == 2) {
                                if (platformId == 1) {
                                    loadAd1(activity, "2", adInfoBean, listener);
                                    return;
                                } else if (platformId == 2) {
                                    loadAd2(activity, "2", adInfoBean, listener);
                                    return;
                                }
                            }
                        }

                        // The chain ends without trying tier 3; the return keeps the label "2"
                        // branch from running.
                        listener.onAdError("MixRewardVideoAd---load_MixRewardVideoAd_3---listener.onAdError, did not find the correct Ad data before the end of the loop, label:1");
                        LogUtils.e("MixRewardVideoAd", "---load_MixRewardVideoAd_3---listener.onAdError, did not find the correct Ad data before the end of the loop, label:1");

                        return;
                    }

                    // Tier 2 failed on platform 3, so the search takes the first sort 3 entry for
                    // platform 1 or 2 and passes label "3" on.
                    if (TextUtils.equals(label, "2")) {
                        for (int i = 0; i < adInfoList.size(); i++) {
                            AdInfoBean adInfoBean = adInfoList.get(i);

                            if (adInfoBean == null) {
                                LogUtils.e("MixRewardVideoAd", "---load_MixRewardVideoAd_3---adInfoBean is null, label:2, position:" + i);
                                continue;
                            }

                            int platformId = adInfoBean.getPlatformId();
                            LogUtils.e("MixRewardVideoAd", "---load_MixRewardVideoAd_3---adInfoBean---label:2, platformId:" + platformId);

                            if (adInfoBean.getSort() == 3) {
                                if (platformId == 1) {
                                    loadAd1(activity, "3", adInfoBean, listener);
                                    return;
                                } else if (platformId == 2) {
                                    loadAd2(activity, "3", adInfoBean, listener);
                                    return;
                                }
                            }
                        }

                        // No tier 3 fallback on another platform remains, so the caller receives
                        // onAdError.
                        listener.onAdError("MixRewardVideoAd---load_MixRewardVideoAd_3---listener.onAdError, did not find the correct Ad data before the end of the loop, label:2");
                        LogUtils.e("MixRewardVideoAd", "---load_MixRewardVideoAd_3---listener.onAdError, did not find the correct Ad data before the end of the loop, label:2");
                    }
                }
            }

            @Override
            public void onAdShow(String placementId) {
                // Display events are passed to the caller's listener in the order the platform
                // sends them.
                listener.onAdShow();
                LogUtils.e("MixRewardVideoAd", "---load_MixRewardVideoAd_3---onAdShow");
            }

            @Override
            public void onAdClick(String placementId) {
                listener.onAdClick();
                LogUtils.e("MixRewardVideoAd", "---load_MixRewardVideoAd_3---onAdClick");
            }

            @Override
            public void onAdClose(String placementId) {
                listener.onAdClose();
                LogUtils.e("MixRewardVideoAd", "---load_MixRewardVideoAd_3---onAdClose");
            }

            @Override
            public void onAdReady(String placementId) {
                // Marks platform 3 as ready, so later hasCache and showRewardVideo calls act on
                // ad3 until the next show, load or destroy.
                mType = 3;
                listener.onAdReady();
                LogUtils.e("MixRewardVideoAd", "---load_MixRewardVideoAd_3---onAdReady");
            }

            @Override
            public void onAdReward(String placementId) {
                listener.onAdReward();
                LogUtils.e("MixRewardVideoAd", "---load_MixRewardVideoAd_3---onAdReward");
            }

            @Override
            public void onAdComplete(String placementId) {
                listener.onAdComplete();
                LogUtils.e("MixRewardVideoAd", "---load_MixRewardVideoAd_3---onAdComplete");
            }
        });
    }
}
