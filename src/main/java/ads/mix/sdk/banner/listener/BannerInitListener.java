/*
 * ThirdBannerAdapter sends only ready, error, click and close; the TT adapter's events also
 * include show.
 */
package ads.mix.sdk.banner.listener;

/**
 * What a banner adapter reports to MixBannerAd.
 */
public interface BannerInitListener {
    void onAdShow(String msg);

    void onAdReady(String adId);

    void onAdError(String msg);

    void onAdClick(String adId);

    void onAdClose(String adId);
}
