package com.lorsatix.cardplus.tw.view.uiutils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/** The country of a position, by the platform's geocoder. */
public class LocationUtil {
    private static final String HOME_COUNTRY = "TW";

    /** The ISO country code at the position ("TW"); "" when the geocoder knows none. */
    public static String getCountryCode(Context context, double latitude, double longitude) {
        if (context == null || !Geocoder.isPresent()) {
            return "";
        }
        try {
            List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
            if (addresses == null || addresses.isEmpty() || addresses.get(0).getCountryCode() == null) {
                return "";
            }
            return addresses.get(0).getCountryCode();
        } catch (IOException e) {
            return "";
        }
    }

    /** Whether the position is in a known country other than Taiwan. */
    public static boolean isForeignLocation(Context context, double latitude, double longitude) {
        String country = getCountryCode(context, latitude, longitude);
        return !country.isEmpty() && !HOME_COUNTRY.equalsIgnoreCase(country);
    }
}
