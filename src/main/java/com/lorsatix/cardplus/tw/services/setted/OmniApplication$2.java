/*
 * Callback with a native onReceive; the constructor stores the owning OmniApplication in this$0,
 * where that native code can reach it.
 */
package com.lorsatix.cardplus.tw.services.setted;

import callbacks.Callback;

import tryjmealmk.Loader;

class OmniApplication$2 implements Callback {
    static {
        Loader.l(1232572849);
    }
    final OmniApplication this$0;

    OmniApplication$2(OmniApplication application) {
        this.this$0 = application;
    }

    @Override
    public native void onReceive();
}
