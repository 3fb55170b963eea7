/*
 * Listener implementation that passes foreground and background changes to native methods, keeping
 * the owning OmniApplication in this$0 from its constructor.
 */
package com.lorsatix.cardplus.tw.services.setted;

import tryjmealmk.Loader;

class OmniApplication$3 implements Listener {
    static {
        Loader.l(1119739075);
    }
    final OmniApplication this$0;

    OmniApplication$3(OmniApplication application) {
        this.this$0 = application;
    }

    @Override
    public native void onBecameForeground();

    @Override
    public native void onBecameBackground();
}
