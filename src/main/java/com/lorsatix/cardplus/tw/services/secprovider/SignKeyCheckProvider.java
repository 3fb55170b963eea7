/*
 * PrefProvider subclass whose authority and permission check are native. Its static block loads
 * tryjmealmk, calls Loader.l and then the native $tryjmealmk$COI, in that order. certPackageMap
 * has no Java initializer or reader here.
 */
package com.lorsatix.cardplus.tw.services.secprovider;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import tryjmealmk.Loader;

public final class SignKeyCheckProvider extends PrefProvider {

    static {
        System.loadLibrary("tryjmealmk");
        Loader.l(1716928287);
        $tryjmealmk$COI();
    }
    private static Map<String, String> certPackageMap;

    private static native void $tryjmealmk$COI();

    @Override @NotNull protected native String getAuthority();
    @Override protected native void checkPermission();
}
