/*
 * Every event carries the adapter's codeId; the close event also carries the adapter's autoClose
 * flag.
 */
package ad.mix.sdk.platform.listener;

/**
 * Play events of an interstitial adapter.
 */
public interface InterstitialPlayListener {
    void onAdExposured(String requestId, long time, String codeId);

    void onAdPlayCloseed(String requestId, long time, boolean autoClose, String codeId);

    void onAdClicked(String requestId, long time, String codeId);
}
