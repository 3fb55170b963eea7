/*
 * MapCallback whose native onReceive receives a non-null String-to-String map; the constructor
 * keeps the owning OmniApplication in this$0 for that code.
 */
package com.lorsatix.cardplus.tw.services.setted;

import callbacks.MapCallback;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import tryjmealmk.Loader;

class OmniApplication$5 implements MapCallback {
    static {
        Loader.l(-1049239092);
    }
    final OmniApplication this$0;

    OmniApplication$5(OmniApplication application) {
        this.this$0 = application;
    }

    @Override
    public native void onReceive(@NotNull Map<String, String> map);
}
