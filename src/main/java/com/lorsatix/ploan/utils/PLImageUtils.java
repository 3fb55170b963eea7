package com.lorsatix.ploan.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/** Where the camera writes the pictures the app takes: the app's own pictures folder, BANK_APP. */
public class PLImageUtils {
    private final Context context;

    private PLImageUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    public static PLImageUtils getInstance(Context context) {
        return new PLImageUtils(context);
    }

    public String getPublicExternalStoragePath() {
        return context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator + "BANK_APP";
    }
}
