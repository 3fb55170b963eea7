/*
 * Broadcast receiver whose onReceive body is native; the static block loads the tryjmealmk library
 * and then calls Loader.l before any instance is created.
 */
package com.lorsatix.cardplus.tw.components.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import tryjmealmk.Loader;

public class TimeoutReceiver extends BroadcastReceiver {

    static {
        System.loadLibrary("tryjmealmk");
        Loader.l(789029197);
    }
    @Override
    public native void onReceive(Context context, Intent intent);
}
