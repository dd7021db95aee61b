/*
 * A plain holder of two waterfall lists, read by MixBannerAd and MixRewardVideoAd.
 */
package com.tendcloud.wd.admix.bean;

import java.util.List;

/**
 * The app's ad configuration: one waterfall list per ad format.
 */
public class MixAdBean {
    /**
     * Null until set; MixBannerAdTest expects a banner load then to report "bannerList is null".
     */
    public List<AdInfoBean> bannerList;
    public List<AdInfoBean> rewardVideoList;

    public List<AdInfoBean> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<AdInfoBean> bannerList) {
        this.bannerList = bannerList;
    }

    public List<AdInfoBean> getRewardVideoList() {
        return rewardVideoList;
    }

    public void setRewardVideoList(List<AdInfoBean> rewardVideoList) {
        this.rewardVideoList = rewardVideoList;
    }
}
