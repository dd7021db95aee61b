// Stand-in for the Sigmob ad SDK (com.sigmob.windad), which cannot be had here: not the real SDK.
package com.sigmob.windad.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAdRequest;

/**
 * The banner is the view itself: a click on it reports a click, a click on its small close icon
 * reports it closed. loadAd answers on the main looper after the call returns.
 */
public class WindBannerView extends FrameLayout {

    public interface WindBannerAdListener {
        void onAdLoadSuccess(String placementId);

        void onAdLoadError(WindAdError error, String placementId);

        void onAdClicked(String placementId);

        void onAdClosed(String placementId);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private WindBannerAdListener listener;
    private String placementId;

    public WindBannerView(Context context) {
        super(context);
        setOnClickListener(view -> listener.onAdClicked(placementId));
        View closeIcon = new View(context);
        closeIcon.setOnClickListener(view -> listener.onAdClosed(placementId));
        addView(closeIcon, new LayoutParams(48, 48, Gravity.TOP | Gravity.END));
    }

    public void setWindBannerAdListener(WindBannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(WindAdRequest request) {
        placementId = request.getPlacementId();
        handler.post(() -> {
            if (TextUtils.isEmpty(placementId)) {
                listener.onAdLoadError(new WindAdError(600100, "placementId is empty"), placementId);
            } else {
                listener.onAdLoadSuccess(placementId);
            }
        });
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
