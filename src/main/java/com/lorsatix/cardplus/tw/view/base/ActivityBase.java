package com.lorsatix.cardplus.tw.view.base;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import util.Dialogs;
import util.SessionManager;

/**
 * Base of the app's activities and host of its feature fragments (imported elsewhere also as
 * base.BaseActivity, base.ActivityBase and app.base.BaseActivity).
 */
public class ActivityBase extends AppCompatActivity {

    public AlertDialog showAlertDialog(String message, int buttonResId, DialogInterface.OnClickListener listener, boolean cancelable) {
        return Dialogs.showDialog(this, message, buttonResId, listener, cancelable);
    }

    public void showReturnMessage(String returnMessage) {
        SessionManager.showMessage(this, returnMessage);
    }
}
