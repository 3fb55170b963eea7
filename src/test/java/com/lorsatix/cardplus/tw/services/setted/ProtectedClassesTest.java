package com.lorsatix.cardplus.tw.services.setted;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Intent;

import com.lorsatix.cardplus.tw.components.gcm.TimeoutReceiver;
import com.lorsatix.cardplus.tw.services.network.service.ClearCacheService;
import com.lorsatix.cardplus.tw.view.SplashActivity;
import com.lorsatix.cardplus.tw.view.deal.LocationBroadcastReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProtectedClassesTest {
    @Test
    public void protectedClassesLoadAndShareTheirStaticState() throws Exception {
        new OmniApplication();
        OmniApplication.sUserType = "PREMIUM";
        OmniApplication.sForceLogoutTime = 300;
        assertEquals("PREMIUM", OmniApplication.sUserType);
        assertEquals(300, OmniApplication.sForceLogoutTime);
        new SplashActivity();
        new ClearCacheService();
        new LocationBroadcastReceiver.CountryCodeResponseListener("TW", RuntimeEnvironment.getApplication());
        // Their bodies are the app's hidden native code, which this build does not hold.
        assertThrows(UnsatisfiedLinkError.class, () -> new TimeoutReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent()));
    }
}
