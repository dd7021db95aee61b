/*
 * Keeps one process-wide MixAdSDK, created by class initialization of InstanceHolder on the first
 * getInstance call, together with the configuration it carries.
 */
package com.tendcloud.wd.admix;

import com.tendcloud.wd.admix.bean.MixAdBean;

/**
 * Holds the ad configuration that the app hands in with setMixAdBean. MixBannerAd and
 * MixRewardVideoAd read it at the start of each load.
 */
public class MixAdSDK {
    /**
     * Null until set; setMixAdBean replaces it whole, so MixBannerAdTest resets it to null after
     * each case.
     */
    public MixAdBean mixAdBean;

    public static MixAdSDK getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private MixAdSDK() {
    }

    private static class InstanceHolder {
        public static final MixAdSDK INSTANCE = new MixAdSDK();
    }

    public MixAdBean getMixAdBean() {
        return mixAdBean;
    }

    public void setMixAdBean(MixAdBean mixAdBean) {
        this.mixAdBean = mixAdBean;
    }
}
