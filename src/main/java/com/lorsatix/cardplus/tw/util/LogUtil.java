/*
 * Writes debug messages to the Android log; a null message logs as "null".
 */
package com.lorsatix.cardplus.tw.util;

import android.util.Log;

/** The app's debug log. */
public class LogUtil {
    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
