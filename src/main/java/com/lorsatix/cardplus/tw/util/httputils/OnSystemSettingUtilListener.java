/*
 * Callback for a call that either fails or returns a server time string.
 */
package com.lorsatix.cardplus.tw.util.httputils;

import android.content.pm.PackageManager;

public interface OnSystemSettingUtilListener {

    void OnFail();
    void OnReturn(String serverTime) throws PackageManager.NameNotFoundException;

}
