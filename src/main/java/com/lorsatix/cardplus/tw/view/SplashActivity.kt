/*
 * Splash screen whose lifecycle callbacks and helpers are all external, so their bodies live in
 * the tryjmealmk native library. The companion's static initializer must run before any of them
 * binds. Two nested listeners use the same loading pattern and take callbacks from
 * ProviderInstaller and from the system-setting utility.
 */
package com.lorsatix.cardplus.tw.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.lorsatix.cardplus.tw.view.base.ActivityBase as BaseActivity
import com.lorsatix.cardplus.tw.util.httputils.OnSystemSettingUtilListener
import com.google.android.gms.security.ProviderInstaller
import tryjmealmk.Loader

class SplashActivity : BaseActivity() {

    @JvmField
    var viewMap: MutableMap<Int, View> = mutableMapOf()

    external override fun onCreate(savedInstanceState: Bundle?)

    private external fun o3()

    override external fun onResume()

    public override external fun onPause()

    /******************************************* google security provider  */
    class SplashProviderInstallListener : ProviderInstaller.ProviderInstallListener {
        external override fun onProviderInstalled()

        // ProviderInstaller passes an error code and an Intent that may be null when no recovery
        // action is offered.
        external override fun onProviderInstallFailed(i: Int, intent: Intent?)

        companion object {
            init {
                Loader.l(241114942)
            }
        }
    }
    /******************************************* google security provider end  */

    private external fun q3()

    /******************************************* SystemSettingUtil listener  */
    class SplashSystemSettingListener : OnSystemSettingUtilListener {
        external override fun OnReturn(result: String)

        external override fun OnFail()

        companion object {
            init {
                Loader.l(-1351911551)
            }
        }
    }
    /******************************************* SystemSettingUtil listener end */

    private external fun s3()

    external fun r3()

    companion object {
        // Order matters here: loadLibrary must come before the COI call, because external
        // functions bind only once the library is loaded. If the library is missing, loadLibrary
        // throws UnsatisfiedLinkError and class initialization fails.
        init {
            System.loadLibrary("tryjmealmk")
            Loader.l(-1708140159)
            `$tryjmealmk$COI`()
        }

        // Private static native entry point, called only from the init block above.
        @JvmStatic
        private external fun `$tryjmealmk$COI`()

        @JvmStatic
        external fun m3(): Boolean

        @JvmStatic
        external fun n3(activity: SplashActivity)

        @JvmStatic
        private external fun p3(): Boolean

        @JvmStatic
        private external fun t3(activity: SplashActivity)
    }
}
