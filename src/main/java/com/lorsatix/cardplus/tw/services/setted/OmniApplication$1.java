/*
 * LocationListener whose four callbacks are all native. Its static block calls Loader.l without
 * calling System.loadLibrary itself. Unlike OmniApplication$2 to $5, it keeps no reference to an
 * OmniApplication.
 */
package com.lorsatix.cardplus.tw.services.setted;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import tryjmealmk.Loader;

class OmniApplication$1 implements LocationListener {
    static {
        Loader.l(607116302);
    }
    @Override
    public native void onLocationChanged(Location location);

    @Override
    public native void onStatusChanged(String provider, int status, Bundle extras);

    @Override
    public native void onProviderEnabled(String provider);

    @Override
    public native void onProviderDisabled(String provider);
}
