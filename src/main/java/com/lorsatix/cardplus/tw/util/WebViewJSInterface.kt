package com.lorsatix.cardplus.tw.util

import android.util.Base64
import android.webkit.WebView
import java.security.GeneralSecurityException
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

/**
 * The JavaScript bridge that the app's web views share (app.jsbridge.WebViewJsInterfaceHolder).
 * It encrypts what the user types for the bank (a new user ID or password) with the bank's key.
 */
class WebViewJSInterface {

    /** Hears the encrypted text, or that the key could not be used. */
    interface JsCallback {
        fun onNotFound()
        fun onReturn(result: String)
    }

    /**
     * Encrypts text with the bank's public key pkey (X.509, Base64), bound to the one-time key
     * rkey: RSA (PKCS#1) over "rkey:text", in Base64. The bank's page did this in script inside
     * webView; the host's web views run no script, so it is done here, alike for passwords and IDs.
     */
    fun encryptPassword(pkey: String, rkey: String, text: String, callback: JsCallback, isPasswordField: Boolean, webView: WebView?) {
        val result = try {
            val key = KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(Base64.decode(pkey, Base64.DEFAULT)))
            val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            cipher.init(Cipher.ENCRYPT_MODE, key)
            Base64.encodeToString(cipher.doFinal("$rkey:$text".toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
        } catch (e: GeneralSecurityException) {
            null
        } catch (e: IllegalArgumentException) {
            null
        }
        if (result == null) callback.onNotFound() else callback.onReturn(result)
    }
}
