/*
 * A plain bean that MixBannerAd and MixRewardVideoAd read while walking a waterfall.
 */
package com.tendcloud.wd.admix.bean;

/**
 * One waterfall entry: the platform (1, 2 or 3), its place in the order (sort 1, 2 or 3) and the
 * ids to load it with.
 */
public class AdInfoBean {
    public int platformId;
    /**
     * Loading falls from sort n only to sort n + 1: MixBannerAdTest expects sorts 1 and 3 to end
     * in an error once sort 1 fails.
     */
    public int sort;
    public String appId;
    /**
     * An empty adId makes that tier's load fail, which is what drives the fallback in the tests
     * and the example.
     */
    public String adId;

    public int getPlatformId() {
        return platformId;
    }

    public void setPlatformId(int platformId) {
        this.platformId = platformId;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }
}
