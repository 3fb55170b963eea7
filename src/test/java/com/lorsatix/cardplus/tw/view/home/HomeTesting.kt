package com.lorsatix.cardplus.tw.view.home

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.FileReader
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import testing.StandInBank

/** The stand-in server with the data file's home and loan data, the default customer logged in. */
object HomeServer {
    fun reset() {
        val fresh = FileReader("stubs/bank-data.json").use { JsonParser.parseReader(it).asJsonObject }
        StandInBank.server().data().add("home", fresh.get("home"))
        StandInBank.loginDefaultCustomer()
    }

    fun home(): JsonObject = StandInBank.server().data().getAsJsonObject("home").getAsJsonObject("C0001")

    fun loan(index: Int): JsonObject = home().getAsJsonArray("loans").get(index).asJsonObject
}

/** The texts shown below this view. */
fun View.texts(): List<String> {
    if (visibility != View.VISIBLE) return emptyList()
    val own = if (this is TextView && text.isNotEmpty()) listOf(text.toString()) else emptyList()
    return own + if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).texts() } else emptyList()
}

/** The shown text view below this view whose text is exactly text. */
fun View.findText(text: String): View? = if (!isShown) null else if (this is TextView && this.text.toString() == text) this
else (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).findText(text) } }

/** Taps the shown view whose text is exactly text: the list row or clickable view it is in. */
fun View.tap(text: String) {
    var view = findText(text) ?: throw AssertionError("Nothing shows \"$text\" in ${texts()}")
    while (!view.hasOnClickListeners()) {
        val parent = view.parent
        if (parent is AdapterView<*>) {
            parent.performItemClick(view, parent.getPositionForView(view), 0)
            return
        }
        view = parent as? View ?: break
    }
    view.performClick()
    ShadowLooper.idleMainLooper()
}

/** The window on top: the latest dialog's while it shows, else the activity's. */
fun Activity.screen(): View = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView ?: window.decorView

/** Waits until the screen shows text. */
fun Activity.awaitText(text: String) = try {
    StandInBank.await { screen().texts().any { it.contains(text) } }
} catch (e: AssertionError) {
    throw AssertionError("\"$text\" not in ${screen().texts()}")
}
