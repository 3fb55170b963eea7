package com.lorsatix.cardplus.tw.util;

import com.lorsatix.cardplus.tw.R;
import com.lorsatix.cardplus.tw.services.setted.OmniApplication;

/**
 * Taiwan's postal areas by their 3-digit postcode: the city and the district of a postcode. The
 * table (the same one the city and region choosers offer) is read on first use.
 */
public class AddressUtil {
    private static String[] sPostalAreas;

    /** The city of postCode, or "" when no area has it. */
    public static String getCity(String postCode) {
        return partOf(postCode, 1);
    }

    /** The district of postCode, or "" when no area has it. */
    public static String getRegion(String postCode) {
        return partOf(postCode, 2);
    }

    private static String partOf(String postCode, int index) {
        for (String area : postalAreas()) {
            String[] parts = area.split(",");
            if (parts[0].equals(postCode)) {
                return parts[index];
            }
        }
        return "";
    }

    /** Each "postcode,city,district". */
    private static synchronized String[] postalAreas() {
        if (sPostalAreas == null) {
            sPostalAreas = OmniApplication.mContext.getResources().getStringArray(R.array.input_text_postal_areas);
        }
        return sPostalAreas;
    }
}
