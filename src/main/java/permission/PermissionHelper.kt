/*
 * Asks NotificationManagerCompat whether notifications are enabled and turns that answer into one
 * callback. The callback runs at once on the calling thread.
 */
package permission

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/** Whether the system lets the app post notifications. */
object PermissionHelper {
    interface PermissionCallback {
        fun onPermitted()
        fun onDenied()
    }

    fun isNotificationEnabled(context: Context): Boolean =
        NotificationManagerCompat.from(context).areNotificationsEnabled()

    fun checkPermission(context: Context, callback: PermissionCallback) {
        if (isNotificationEnabled(context)) callback.onPermitted() else callback.onDenied()
    }
}
