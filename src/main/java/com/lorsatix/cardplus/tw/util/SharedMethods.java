package com.lorsatix.cardplus.tw.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Process;

public class SharedMethods {
    public static void closeApp() {
        Process.killProcess(Process.myPid());
    }

    /** Opens a web page (a campaign's details) in the device's web view, the browser. */
    public static void openURLtoWebView(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
