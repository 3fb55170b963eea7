package com.lorsatix.cardplus.tw.view.uiutils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Whether the device can reach the bank: screens check it before each call. */
public class NetworkUtil {
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
