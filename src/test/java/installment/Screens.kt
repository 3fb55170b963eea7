package installment

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.gson.JsonObject
import com.lorsatix.cardplus.tw.view.home.findText
import com.lorsatix.cardplus.tw.view.home.screen
import com.lorsatix.cardplus.tw.view.home.texts
import org.robolectric.shadows.ShadowDialog
import testing.StandInBank

/** What the instalment tests see of a screen (the dialog on top, else the activity): its texts, and taps on them. */
object Screens {
    val customer: JsonObject get() = StandInBank.server().data().getAsJsonArray("customers")[0].asJsonObject
    val installment: JsonObject get() = customer.getAsJsonObject("installment")

    fun shows(activity: Activity, text: String) = text in activity.screen().texts()

    fun await(activity: Activity, text: String) = StandInBank.await { shows(activity, text) }

    /** Taps the shown text (a view that takes no clicks passes the tap to the one around it). */
    fun tap(activity: Activity, text: String) {
        var view = activity.screen().findText(text) ?: throw AssertionError("Nothing shows $text in ${activity.screen().texts()}")
        while (!view.isClickable && view.parent is View) view = view.parent as View
        view.performClick()
        StandInBank.await { true }
    }

    /** The system setting as the app keeps it once fetched (null: not fetched yet). */
    fun setting(name: String, value: String?) = com.lorsatix.cardplus.tw.util.httputils.SystemSettingUtil.setParaList(
        com.google.gson.Gson().fromJson("""{"body":{"paraList":[{"paraName":"$name","paraValue":${value?.let { "\"$it\"" }}}]}}""",
            com.lorsatix.cardplus.tw.data.model.register.SystemSettingData::class.java).body.paraList)

    fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    fun dialogMessage() = dialog().findViewById<TextView>(android.R.id.message)!!.text.toString()
}

/** Logs the data file's customer in, and puts their data and the app's contract state back after each test. */
abstract class InstallmentTest {
    private lateinit var saved: JsonObject

    @org.junit.Before
    fun login() {
        saved = Screens.customer.deepCopy()
        StandInBank.loginDefaultCustomer()
    }

    @org.junit.After
    fun restore() {
        StandInBank.server().data().getAsJsonArray("customers").set(0, saved)
        com.lorsatix.cardplus.tw.util.constants.AppConstants.apply {
            MASTER_CONTRACT_FLAG = ""
            MASTER_CONTRACT_CALLED = false
            MASTER_CONTRACT_CHECKED = false
        }
    }
}
