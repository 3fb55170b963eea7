/*
 * Turns a server error, given as a map with Code and Message entries, into a dialog and a
 * follow-up action. That action is a logout, a message through SessionManager, or finishing the
 * activity with result 999. handleError returns false for any code it does not know and true
 * otherwise. Two static fields, shared by all calls, swallow every error while the session dialog
 * is up.
 */
package dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import util.Dialogs;
import util.SessionManager;

import java.util.Map;

import res.StringRes;

public abstract class ErrorHandler {

    /**
     * Set only for the M9701-32, M0032 and M0045 group, and cleared when that dialog's OK is
     * pressed or when it is found no longer showing.
     */
    private static boolean sessionDialogOpen;
    private static AlertDialog sessionDialog;

    public static boolean handleError(Map<String, String> error, final Activity activity) {
        if (isSessionDialogShowing())
            return true;
        // The map must contain a Code, since a missing one makes equals throw a
        // NullPointerException.
        String code = error.get("Code");
        if (code.equals("-5"))
            Dialogs.showDialog(activity, error.get("Message"), StringRes.OK, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    SessionManager.logout();
                }
            }, false);
        else if (code.equals("M0041"))
            SessionManager.showMessage(activity, error.get("Message"));
        else if (code.equals("M0003") || code.equals("M9701-22") || code.equals("M0022") || code.equals("M9701-23")) {
            Dialogs.showDialog(activity, error.get("Message"), StringRes.OK, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("IR_NAV_PAGE_ID", "CommonError");
                    bundle.putString("ErrorType", "Session1236");
                    intent.putExtras(bundle);
                    activity.setResult(999, intent);
                    activity.finish();
                    dialog.dismiss();
                }
            }, false);
        } else if (code.equals("M9701-32") || code.equals("M0032") || code.equals("M0045")) {
            // The flag is raised and the dialog kept so that isSessionDialogShowing can check it
            // on later calls.
            sessionDialogOpen = true;
            sessionDialog = Dialogs.showDialog(activity, error.get("Message"), StringRes.OK, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Cleared before finishing so that the next error is handled normally again.
                    sessionDialogOpen = false;
                    sessionDialog = null;
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("IR_NAV_PAGE_ID", "CommonError");
                    bundle.putString("ErrorType", "Session5");
                    intent.putExtras(bundle);
                    activity.setResult(999, intent);
                    activity.finish();
                    dialog.dismiss();
                }
            }, false);
        } else
            return false;
        return true;
    }

    /**
     * True only while the flag is set and the stored dialog is still on screen. Otherwise the flag
     * is cleared, so a dialog closed by other means stops blocking errors.
     */
    private static boolean isSessionDialogShowing() {
        if (sessionDialogOpen) {
            Dialog dialog = sessionDialog;
            if (dialog != null && dialog.isShowing())
                return true;
        }
        sessionDialogOpen = false;
        return false;
    }

}
