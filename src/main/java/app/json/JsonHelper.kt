/*
 * Parses a JSON string into an instance of a given class with Moshi, logging and returning null on
 * an IOException, and can serialize that parsed result back to JSON.
 */
package app.json

import android.util.Log

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import java.io.IOException

object JsonHelper {
    fun parseJson(target: Class<*>?, json: String?): Any? {
        val factory = Moshi.Builder().build()
        val responseAdapter = factory.adapter<Any>(target)
        return try {
            responseAdapter.fromJson(json)
        } catch (e: IOException) {
            Log.e("parse error", "JSON parsing error: ${Log.getStackTraceString(e)}")
            null
        }
    }

    fun reformatJson(target: Class<*>?, reqJson: String): String? {
        val reqObj = parseJson(target, reqJson)
        // Serializes with a second Moshi instance that also has KotlinJsonAdapterFactory, while
        // parsing above uses a plain instance.
        return Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            .adapter<Any>(target).toJson(reqObj)
    }
}
