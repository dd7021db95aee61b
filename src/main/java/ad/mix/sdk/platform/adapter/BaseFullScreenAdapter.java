/*
 * Holds what every full-screen video adapter needs: a weakly held activity, the placement id as
 * codeId, and two listener fields the subclass reports through.
 */
package ad.mix.sdk.platform.adapter;

import ad.mix.sdk.platform.listener.AdapterInitListener;
import ad.mix.sdk.platform.listener.FullVideoPlayListener;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Base of the full-screen video adapters. The app sets the listeners, then calls load and show.
 */
public abstract class BaseFullScreenAdapter {
    /**
     * Weak, so a pending ad does not keep the activity alive; the adapter tests expect load with a
     * null activity to do nothing.
     */
    public WeakReference<Activity> activityRef;
    public String codeId;
    public AdapterInitListener initListener;
    public FullVideoPlayListener mFullVideoListener;

    public BaseFullScreenAdapter(Activity activity, String placementId) {
        activityRef = new WeakReference<>(activity);
        codeId = placementId;
    }

    public abstract void load();

    public abstract void show();

    public abstract void destroy();

    public abstract boolean hasCache();
}
