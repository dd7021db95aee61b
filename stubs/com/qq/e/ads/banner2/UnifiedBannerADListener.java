// Stand-in for the GDT ad SDK (com.qq.e), which cannot be had here: not the real SDK.
package com.qq.e.ads.banner2;

import com.qq.e.comm.util.AdError;

public interface UnifiedBannerADListener {
    void onADReceive();

    void onADExposure();

    void onADClosed();

    void onADClicked();

    void onADLeftApplication();

    void onNoAD(AdError adError);

    void onADOpenOverlay();

    void onADCloseOverlay();
}
