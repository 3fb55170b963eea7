/*
 * Pair of callbacks for the app moving to the foreground or background; OmniApplication$3
 * implements it.
 */
package com.lorsatix.cardplus.tw.services.setted;

interface Listener {
    void onBecameForeground();

    void onBecameBackground();
}
