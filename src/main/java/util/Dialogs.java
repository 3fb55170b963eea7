package util;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public class Dialogs {
    /** Shows a message with one button, whose text is okRes, and returns the dialog. */
    public static AlertDialog showDialog(Activity activity, String message, int okRes, DialogInterface.OnClickListener listener, boolean cancelable) {
        return new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(okRes, listener)
                .setCancelable(cancelable)
                .show();
    }
}
