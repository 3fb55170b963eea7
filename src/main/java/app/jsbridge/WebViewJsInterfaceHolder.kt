/*
 * Keeps one process-wide WebViewJSInterface, created when this object is first loaded.
 */
package app.jsbridge

import com.lorsatix.cardplus.tw.util.WebViewJSInterface

object WebViewJsInterfaceHolder {
    @JvmStatic
    var webViewJsInterface: WebViewJSInterface? = null
        private set

    init {
        webViewJsInterface = WebViewJSInterface()
    }
}
