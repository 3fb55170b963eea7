/*
 * Android service whose bind, start, task-removal, memory-trim and destroy callbacks are all
 * native methods. Class initialization loads the tryjmealmk library and calls Loader.l first, so
 * the Java side keeps no logic or state.
 */
package com.lorsatix.cardplus.tw.services.network.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import tryjmealmk.Loader;

public class ClearCacheService extends Service {

    static {
        System.loadLibrary("tryjmealmk");
        Loader.l(866883001);
    }

    @Override
    public native IBinder onBind(Intent intent);

    @Override
    public native int onStartCommand(final Intent intent, int flags, int startId);

    @Override
    public native void onTaskRemoved(Intent rootIntent);

    @Override
    public native void onTrimMemory(int level);

    @Override
    public native void onDestroy();
}
