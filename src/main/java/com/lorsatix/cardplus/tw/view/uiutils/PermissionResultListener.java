/*
 * Callback for a permission request outcome, identified only by its request code.
 */
package com.lorsatix.cardplus.tw.view.uiutils;

public interface PermissionResultListener {
    void onRequestPermissionsResultForAndroid5(int requestCode);
}
