/*
 * Action that starts a notification permission check on creation and records the callback result.
 */
package app.inbox

import app.store.Action
import android.content.Context
import permission.PermissionHelper

class NotificationPermissionTracker(private val context: Context): Action {

    /**
     * Stays NONE until PermissionHelper calls back; a later callback leaves NONE visible right
     * after construction.
     */
    var permissionState: PermissionState = PermissionState.NONE

    init {
        requestPermission()
    }

    private fun requestPermission() {
        PermissionHelper.checkPermission(context, object: PermissionHelper.PermissionCallback {
            override fun onPermitted() {
                permissionState = PermissionState.PERMITTED
            }

            override fun onDenied() {
                permissionState = PermissionState.DENIED
            }
        })
    }
}
