/*
 * For each load the adapter tests expect onAdLoaded then onAdCached, or onAdFailed alone; every
 * call carries the adapter's codeId.
 */
package ad.mix.sdk.platform.listener;

/**
 * Load results of a rewarded video, full-screen video or interstitial adapter.
 */
public interface AdapterInitListener {
    void onAdFailed(int code, String msg, String codeId);

    void onAdLoaded(int loadDelay, String codeId);

    void onAdCached(int cacheDelay, String codeId);
}
