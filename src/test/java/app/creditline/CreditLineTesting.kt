package app.creditline

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.google.gson.JsonObject
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.view.base.OtpDialogFragment
import com.lorsatix.cardplus.tw.view.home.findText
import com.lorsatix.cardplus.tw.view.settings.creditline.CreditLineSelectionActivity
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import testing.StandInBank

/** Drives the credit-limit increase pages for the tests: opens a case, finds pages, types the OTP. */
object CreditLineTesting {
    /** The customer's limits and details on the bank's side. */
    fun record(): JsonObject = StandInBank.server().data().getAsJsonObject("creditLine")
        .getAsJsonObject("customers").getAsJsonObject("C0001")

    /** The case opened last. */
    fun lastCase(): JsonObject = StandInBank.server().data().getAsJsonObject("creditLine").getAsJsonObject("cases")
        .entrySet().maxByOrNull { it.key }!!.value.asJsonObject

    /** The activity with the first page of a new case of caseType shown. */
    fun open(caseType: String): CreditLineSelectionActivity {
        StandInBank.server()
        StandInBank.loginDefaultCustomer()
        // No temporary increase yet, as in the data file.
        record().addProperty("temporaryCreditLimit", 0)
        val intent = Intent().putExtra(CreditLineSelectionActivity.EXTRA_CASE_TYPE, caseType)
            .setClassName("com.lorsatix.cardplus.tw", CreditLineSelectionActivity::class.java.name)
        val activity = Robolectric.buildActivity(CreditLineSelectionActivity::class.java, intent).setup().get()
        StandInBank.await { page(activity) != null }
        return activity
    }

    fun page(activity: CreditLineSelectionActivity): Fragment? =
        activity.supportFragmentManager.findFragmentById(R.id.creditLimitIncrease)

    inline fun <reified T : Fragment> awaitPage(activity: CreditLineSelectionActivity): T {
        StandInBank.await { page(activity) is T && page(activity)?.view != null }
        return page(activity) as T
    }

    fun <T : View> Fragment.find(id: Int): T = requireView().findViewById(id)

    fun type(field: EditText, text: String) {
        field.requestFocus()
        field.setText(text)
    }

    /** Taps the row showing text in the view tree below root. */
    fun tapText(root: View, text: String) {
        root.findText(text)!!.performClick()
    }

    /** The message of the alert on top. */
    fun alertMessage(): String? = (ShadowDialog.getLatestDialog() as? AlertDialog)
        ?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /** Types the code the bank sent into the OTP dialog and confirms it. */
    fun confirmOtp(activity: CreditLineSelectionActivity) {
        StandInBank.await { StandInBank.server().lastOtp("CCD120204") != null && otpDialog(activity)?.view != null }
        val view = otpDialog(activity)!!.requireView()
        StandInBank.typeOtp(view, StandInBank.server().lastOtp("CCD120204"))
        view.findViewById<View>(R.id.otp_confirm).performClick()
    }

    private fun otpDialog(activity: CreditLineSelectionActivity) =
        activity.supportFragmentManager.findFragmentByTag(OtpDialogFragment.TAG) as DialogFragment?
}
