/*
 * Runnable with a native run method, holding the OmniApplication passed to its constructor in
 * this$0.
 */
package com.lorsatix.cardplus.tw.services.setted;

import tryjmealmk.Loader;

class OmniApplication$4 implements Runnable {
    static {
        Loader.l(-163221291);
    }
    final OmniApplication this$0;

    OmniApplication$4(OmniApplication application) {
        this.this$0 = application;
    }

    @Override
    public native void run();
}
