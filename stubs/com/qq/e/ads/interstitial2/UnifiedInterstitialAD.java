// Stand-in for the GDT ad SDK (com.qq.e), which cannot be had here: not the real SDK.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

/**
 * A loaded ad is valid until it is shown. show lays it, a plain view, over the activity's content;
 * close takes it away.
 */
public class UnifiedInterstitialAD {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private boolean valid;
    private View adView;

    public UnifiedInterstitialAD(Activity activity, String appId, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        handler.post(() -> {
            if (TextUtils.isEmpty(posId)) {
                listener.onNoAD(new AdError(5004, "posId is empty"));
                return;
            }
            valid = true;
            listener.onADReceive();
            listener.onVideoCached();
        });
    }

    public boolean isValid() {
        return valid;
    }

    /**
     * The stand-in sells no ads, so there is no price.
     */
    public int getECPM() {
        return -1;
    }

    public void show() {
        if (!valid) {
            return;
        }
        valid = false;
        adView = new View(activity);
        activity.addContentView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        handler.post(() -> {
            listener.onADOpened();
            listener.onADExposure();
        });
    }

    public void close() {
        if (adView == null) {
            return;
        }
        ((ViewGroup) adView.getParent()).removeView(adView);
        adView = null;
        handler.post(listener::onADClosed);
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        valid = false;
    }
}
