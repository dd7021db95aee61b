/*
 * Reports only a play failure, with code, message and the adapter's codeId.
 */
package ad.mix.sdk.platform.listener;

/**
 * Play events of a full-screen video adapter.
 */
public interface FullVideoPlayListener {
    void onAdFailed(int code, String msg, String codeId);
}
