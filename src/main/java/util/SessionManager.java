package util;

import android.app.Activity;

import com.lorsatix.cardplus.tw.util.SharedMethods;

import res.StringRes;

/** What a module does when the server ends the session or sends a message to show. */
public class SessionManager {
    public static void logout() {
        SharedMethods.closeApp();
    }

    public static void showMessage(Activity activity, String message) {
        Dialogs.showDialog(activity, message, StringRes.OK, (dialog, which) -> dialog.dismiss(), true);
    }
}
