/*
 * Sends every library log line to android.util.Log at error level, success messages included.
 */
package com.tendcloud.wd.admix.utils;

import android.util.Log;

/**
 * Writes the library's log lines to android.util.Log.
 */
public class LogUtils {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
