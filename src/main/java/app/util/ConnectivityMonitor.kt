/*
 * Keeps one NetworkReceiver and the last Context passed to register in static companion fields,
 * and registers that receiver with that context for connectivity-change broadcasts.
 * getRequiredContext later hands back the stored context.
 */
package app.util

import android.content.Context
import android.content.IntentFilter
import app.network.api.NetworkReceiver

class ConnectivityMonitor {

    companion object {
        private var networkReceiver: NetworkReceiver? = null
        private var appContext: Context? = null

        fun register(context: Context) {
            appContext = null
            appContext = context
            appContext?.registerReceiver(
                getOrCreateReceiver(),
                IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
            )
        }

        /**
         * Creates the receiver only on first use, so repeated register calls reuse one instance.
         */
        private fun getOrCreateReceiver(): NetworkReceiver? {
            if (getNetworkReceiver() == null) {
                setNetworkReceiver(NetworkReceiver())
            }

            return getNetworkReceiver()
        }

        fun getRequiredContext(): Context {
            // Throws NullPointerException if register has not run yet.
            return appContext!!
        }

        fun getNetworkReceiver(): NetworkReceiver? {
            return networkReceiver
        }

        fun setNetworkReceiver(mNetworkReceiver: NetworkReceiver?) {
            networkReceiver = mNetworkReceiver
        }
    }
}
