/*
 * Checks that BlurActivity dims the app when the system's close-dialogs broadcast arrives,
 * restores it on regaining focus, and stops listening once destroyed. Screen counts the dimmedApp
 * and restore calls instead of running them.
 */
package app.res.ids;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BlurActivityTest {
    public static class Screen extends BlurActivity {
        int dimmed;
        int restored;

        @Override public void dimmedApp() { dimmed++; }
        @Override public void restore() { restored++; }
    }

    @Test
    public void dimsWhenSystemDialogsCloseAndRestoresOnFocus() {
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class);
        // The theme is set before setup so it applies when onCreate builds the views.
        controller.get().setTheme(com.lorsatix.cardplus.tw.R.style.AppTheme);
        Screen screen = controller.setup().get();
        // An equal but distinct string, so the receiver has to match the action by content.
        screen.sendBroadcast(new Intent(new String(Intent.ACTION_CLOSE_SYSTEM_DIALOGS.toCharArray())).setPackage(screen.getPackageName()));
        // Runs the queued main-thread work so the broadcast is delivered before the count is read.
        ShadowLooper.idleMainLooper();
        assertEquals(1, screen.dimmed);
        screen.onWindowFocusChanged(true);
        assertEquals(1, screen.restored);
        controller.destroy();
        screen.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).setPackage(screen.getPackageName()));
        ShadowLooper.idleMainLooper();
        // After destroy the broadcast no longer dims, so the receiver has been unregistered.
        assertEquals(1, screen.dimmed);
    }
}
