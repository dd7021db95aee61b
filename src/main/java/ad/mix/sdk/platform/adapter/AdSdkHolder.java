/*
 * Passes straight through to TTAdSdk.getAdManager, so the TT adapters fetch the SDK's ad manager
 * from one place.
 */
package ad.mix.sdk.platform.adapter;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Gives the TT adapters the SDK's ad manager.
 */
public class AdSdkHolder {

    public static TTAdManager getAdManager() {
        return TTAdSdk.getAdManager();
    }
}
