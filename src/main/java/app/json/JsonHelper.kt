package app.json

import android.util.Log

import qh.q_2
import sh.b_2

import java.io.IOException

object JsonHelper {
    fun parseJson(target: Class<*>?, json: String?): Any? {
        val factory = q_2.a_2().b()
        val responseAdapter = factory.c(target)
        // Only IOException is caught and turned into null; any other exception from the adapter
        // reaches the caller.
        return try {
            responseAdapter.b(json)
        } catch (e: IOException) {
            Log.e("parse error", "JSON parsing error: ${Log.getStackTraceString(e)}")
            null
        }
    }

    fun reformatJson(target: Class<*>?, reqJson: String): String? {
        // If parsing failed, reqObj is null and is still passed on to h.
        val reqObj = parseJson(target, reqJson)
        return q_2.a_2().a(b_2()).b()
            .c(target).h(reqObj)
    }
}
