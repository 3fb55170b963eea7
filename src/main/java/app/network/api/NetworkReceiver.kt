package app.network.api

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.util.Log

/** Registered by app.util.ConnectivityMonitor for connectivity changes; logs whether the device is online. */
class NetworkReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        @Suppress("DEPRECATION")
        Log.i("NetworkReceiver", "connected: ${manager.activeNetworkInfo?.isConnected == true}")
    }
}
