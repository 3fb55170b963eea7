/*
 * Builds a BodyHeaderData with RequestHeaderGenerater.addRequestHeader under an English locale and
 * checks its serial, date, sign code, language and device model fields.
 */
package com.example.dbsRetrofit.apiData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class RequestHeaderGeneraterTest {
    @Test
    @Config(qualifiers = "en")
    public void headerCarriesTheSerialDateAndSignCode() {
        BodyHeaderData header = RequestHeaderGenerater.addRequestHeader(RuntimeEnvironment.getApplication(), "ccd010101", "H");
        assertTrue(header.txSN.matches("\\d{14}"));
        assertTrue(header.txDate.matches("\\d{14}"));
        // The sign code joins the serial, the upper-cased API code, a fixed constant and the type
        // argument, in that order.
        assertEquals(header.txSN + "CCD010101SIGN_CODE_SECRETH", header.signCode);
        // The "en" qualifier gives the lang value en-US.
        assertEquals("en-US", header.lang);
        // The device model is cut to at most 20 characters.
        assertTrue(header.deviceModel.length() <= 20);
    }
}
