/*
 * Holds the shared state of interstitial adapters: a weakly held activity, the placement id, and
 * the listener fields a subclass reports load and play events through.
 */
package ad.mix.sdk.platform.adapter;

import ad.mix.sdk.platform.listener.AdapterInitListener;
import ad.mix.sdk.platform.listener.InterstitialPlayListener;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Base of the interstitial adapters. The app sets the listeners, then calls load and show.
 */
public abstract class BaseInterstitialAdapter {
    public WeakReference<Activity> activityRef;
    public String codeId;
    public int ecpm;
    /**
     * Passed on as the autoClose argument of onAdPlayCloseed; the unified adapter test sets it
     * true and expects "closed:true".
     */
    public boolean autoClose = false;
    public AdapterInitListener initListener;
    public InterstitialPlayListener mInterstitialListener;

    public BaseInterstitialAdapter(Activity activity, String placementId) {
        activityRef = new WeakReference<>(activity);
        codeId = placementId;
    }

    public abstract void load();

    public abstract void show();

    public abstract void destroy();
}
