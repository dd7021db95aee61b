// Stand-in for the GDT ad SDK (com.qq.e), which cannot be had here: not the real SDK.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

/**
 * The banner is the view itself. loadAD answers on the main looper after the call returns, and
 * with a refresh interval set, loads again each interval until destroyed.
 */
public class UnifiedBannerView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String posId;
    private final UnifiedBannerADListener listener;
    private int refreshSeconds;

    public UnifiedBannerView(Activity activity, String appId, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
        setOnClickListener(view -> listener.onADClicked());
    }

    public void setRefresh(int refreshSeconds) {
        this.refreshSeconds = refreshSeconds;
    }

    public void loadAD() {
        handler.post(() -> {
            if (TextUtils.isEmpty(posId)) {
                listener.onNoAD(new AdError(5004, "posId is empty"));
                return;
            }
            listener.onADReceive();
            if (refreshSeconds > 0) {
                handler.postDelayed(this::loadAD, refreshSeconds * 1000L);
            }
        });
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
