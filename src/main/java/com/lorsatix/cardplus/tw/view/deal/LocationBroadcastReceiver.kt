/*
 * Broadcast receiver built on the Play services fused location client, with its receive,
 * update-request and result handling all native. Kotlin only declares the state those methods use.
 * Nothing in Kotlin assigns the client, location or callback fields past null. The companion's
 * constants stay lateinit or zero in Kotlin, so reading one before the static initializer sets it
 * throws UninitializedPropertyAccessException.
 */
package com.lorsatix.cardplus.tw.view.deal

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.Location
import com.lorsatix.cardplus.tw.services.network.service.ResponseResult
import com.lorsatix.cardplus.tw.util.httputils.listener.ResponseListener
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.tasks.Task
import tryjmealmk.Loader

class LocationBroadcastReceiver : BroadcastReceiver() {
    /**
     * Per-instance state, nullable so each value can be absent until it is set; callers must
     * expect null.
     */
    private var mFusedLocationClient: FusedLocationProviderClient? = null
    private var mLocation: Location? = null
    private var mLocationCallback: LocationCallback? = null


    /**
     * BroadcastReceiver contract: this runs on the main thread, and the receiver should not rely
     * on outliving this call.
     */
    external override fun onReceive(context: Context, intent: Intent)

    private external fun getLocationUpdate(context: Context)

    class LocationUpdateCallback : LocationCallback() {
        external override fun onLocationResult(locationResult: LocationResult)

        companion object {
            init {
                Loader.l(-144561807)
            }
        }
    }

    private external fun caliphsNotificationService(
        countryCode: String,
        responseListener: ResponseListener,
        context: Context
    )

    class CountryCodeResponseListener(private val countryCode: String, private val context: Context) :
        ResponseListener() {

        // This runs after the constructor properties are stored and after the companion init has
        // called Loader.l, since companion statics initialize with the class. B must run first
        // because E takes its returned array and attaches it to this instance.
        init {
            // Native construction hooks
            val state = `$tryjmealmk$Bfb798df2`(countryCode, context)
            `$tryjmealmk$Efb798df2`(this, state)
        }

        external override fun onResponse(responseResult: ResponseResult)

        companion object {
            init {
                Loader.l(-568607928)
            }

            @JvmStatic
            private external fun `$tryjmealmk$Bfb798df2`(countryCode: String, context: Context): Array<Any?>

            @JvmStatic
            private external fun `$tryjmealmk$Efb798df2`(target: Any?, state: Any?)
        }
    }

    companion object {
        /**
         * Public but lateinit, so these are usable only after the static initializer has filled
         * them.
         */
        lateinit var LOCATION_ALARM: String
        lateinit var LOCATION_ALARM_VALUE: String
        /**
         * Both intervals are 0L in Kotlin until set elsewhere.
         */
        private var UPDATE_INTERVAL_IN_MILLISECONDS: Long = 0L
        private var FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS: Long = 0L
        private lateinit var TAG: String
        private lateinit var TAIWAN: String
        private lateinit var CountrySupported: String

        init {
            System.loadLibrary("tryjmealmk")
            Loader.l(-893794695)
            `$tryjmealmk$COI`()
        }

        @JvmStatic
        private external fun `$tryjmealmk$COI`()

        @JvmStatic
        external fun a(
            receiver: LocationBroadcastReceiver,
            fusedLocationProviderClient: FusedLocationProviderClient,
            context: Context,
            task: Task<*>
        )

        /**
         * Takes the same four arguments as a, but is private, so outside callers must go through
         * a.
         */
        @JvmStatic
        private external fun `getLocationUpdate$lambda_2$lambda_1`(
            receiver: LocationBroadcastReceiver,
            fusedLocationProviderClient: FusedLocationProviderClient,
            context: Context,
            task: Task<*>
        )

    }
}
