package dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/** One alert at a time: a title, a message and one button, which runs onButton. */
public class DialogUtils {
    private static AlertDialog alertDialog;

    public static void showAlertDialog(Context context, String title, String message, String button, Runnable onButton) {
        dismissAlertDialog();
        alertDialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(button, (dialog, which) -> onButton.run())
                .show();
    }

    public static void dismissAlertDialog() {
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }
    }
}
