/*
 * Runs ErrorHandler.handleError against a started activity and reads the outcome through
 * Robolectric shadows. handleError returns true for codes it handles by showing a dialog, and
 * false otherwise. Confirming that dialog finishes the activity with a result intent whose
 * ErrorType tells the caller what happened. While one such dialog is up, a second handled code
 * brings up no new one.
 */
package dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.lorsatix.cardplus.tw.R;
import com.lorsatix.cardplus.tw.view.base.ActivityBase;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ErrorHandlerTest {
    private Activity startActivity() {
        ActivityController<ActivityBase> controller = Robolectric.buildActivity(ActivityBase.class);
        // The theme is set before setup(), so the activity is created with the app theme the
        // AppCompat dialog needs.
        controller.get().setTheme(R.style.AppTheme);
        return controller.setup().get();
    }

    private AlertDialog confirmLatestDialog() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The click posts work to the main looper; idling runs it, so the finish and the result
        // are in place before the checks.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    @Test
    public void sessionTimeoutReturnsToTheCallerWithResult999() {
        Activity activity = startActivity();
        // The session-timeout code is handled, and confirming finishes the activity with result
        // code 999.
        assertTrue(ErrorHandler.handleError(Map.of("Code", "M9701-22", "Message", "Session expired"), activity));
        confirmLatestDialog();
        assertTrue(activity.isFinishing());
        assertEquals(999, org.robolectric.Shadows.shadowOf(activity).getResultCode());
        assertEquals("Session1236", org.robolectric.Shadows.shadowOf(activity).getResultIntent().getStringExtra("ErrorType"));
    }

    @Test
    public void loginErrorShowsOneDialogAtATime() {
        Activity activity = startActivity();
        assertTrue(ErrorHandler.handleError(Map.of("Code", "M0032", "Message", "Signed in elsewhere"), activity));
        AlertDialog first = (AlertDialog) ShadowDialog.getLatestDialog();
        // Still reported as handled, but no second dialog replaces the first.
        assertTrue(ErrorHandler.handleError(Map.of("Code", "M0041", "Message", "ignored while the first shows"), activity));
        assertEquals(first, ShadowDialog.getLatestDialog());
        confirmLatestDialog();
        // Confirming the only dialog shown gives this ErrorType.
        assertEquals("Session5", org.robolectric.Shadows.shadowOf(activity).getResultIntent().getStringExtra("ErrorType"));
    }

    @Test
    public void otherCodesAreLeftToTheCaller() {
        // An unknown code returns false, leaving the error to the caller.
        assertFalse(ErrorHandler.handleError(Map.of("Code", "M1234", "Message", "x"), startActivity()));
    }
}
