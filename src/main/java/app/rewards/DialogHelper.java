/*
 * Builds an AlertDialog with a title, a message and a cancelable flag, then adds either one
 * positive button or a positive and a negative button with their click listeners. It shows the
 * dialog only while the activity is not finishing.
 */
package app.rewards;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public class DialogHelper {

    public static void showDialog(Activity activity,
                                  String title,
                                  String message,
                                  int buttonResId,
                                  DialogInterface.OnClickListener listener,
                                  boolean cancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        builder.setMessage(message)
                .setTitle(title)
                .setCancelable(cancelable);

        // The button label is a string resource id, not text.
        builder.setPositiveButton(buttonResId, listener);

        Dialog dialog = builder.create();
        // For a finishing activity the dialog is created but never shown, so no window is attached
        // to an activity that is closing.
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    public static void showDialogWithTwoButtons(Activity activity,
                                                String title,
                                                String message,
                                                int buttonResId1,
                                                int buttonResId2,
                                                DialogInterface.OnClickListener listener1,
                                                DialogInterface.OnClickListener listener2,
                                                boolean cancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        builder.setMessage(message)
                .setTitle(title)
                .setCancelable(cancelable);

        builder.setPositiveButton(buttonResId1, listener1);

        // The second label and listener go on the negative button.
        builder.setNegativeButton(buttonResId2, listener2);

        Dialog dialog = builder.create();
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }
}
