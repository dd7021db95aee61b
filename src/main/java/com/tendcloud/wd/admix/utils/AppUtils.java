/*
 * Reads the orientation from the activity's current resources, so the value follows configuration
 * changes.
 */
package com.tendcloud.wd.admix.utils;

import android.app.Activity;

public class AppUtils {

    /**
     * The activity's configuration orientation: 1 portrait, 2 landscape.
     */
    public static int getScreenOrientation(Activity activity) {
        return activity.getResources().getConfiguration().orientation;
    }
}
