package app.rewards;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

/**
 * The dialog is always built, but it is shown only while the activity is not finishing. Showing a
 * dialog on a finishing activity can fail with a window token error.
 */
public class DialogHelper {

    public static void showDialog(Activity activity,
                                  String title,
                                  String message,
                                  int buttonResId,
                                  DialogInterface.OnClickListener listener,
                                  boolean cancelable) {
        androidx.appcompat.app.c_2.a_2 builder = new androidx.appcompat.app.c_2.a_2(activity);

        builder.g(message)
                .r(title)
                .d(cancelable);

        builder.n(buttonResId, listener);

        Dialog dialog = builder.a();
        // If the activity is finishing, the dialog is skipped silently and the listener never
        // fires.
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * The second button is set by a different builder call than the first button.
     */
    public static void showDialogWithTwoButtons(Activity activity,
                                                String title,
                                                String message,
                                                int buttonResId1,
                                                int buttonResId2,
                                                DialogInterface.OnClickListener listener1,
                                                DialogInterface.OnClickListener listener2,
                                                boolean cancelable) {
        androidx.appcompat.app.c_2.a_2 builder = new androidx.appcompat.app.c_2.a_2(activity);

        builder.g(message)
                .r(title)
                .d(cancelable);

        builder.n(buttonResId1, listener1);

        builder.h(buttonResId2, listener2);

        Dialog dialog = builder.a();
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }
}
