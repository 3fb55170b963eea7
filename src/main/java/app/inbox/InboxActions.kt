package app.inbox

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Toast
import app.res.DrawableIds
import app.store.Action
import app.store.StoreProvider
import app.tracking.TrackingEvent
import com.example.dbs_android_notifications_inbox.services.network.data.requestData.SetNotificationSettingRequest
import com.example.dbs_android_notifications_inbox.services.network.data.responseData.DetailMSGResponse
import com.example.dbs_android_notifications_inbox.services.network.data.responseData.GetNoteResponse
import com.example.dbs_android_notifications_inbox.services.network.data.responseData.MessageContent
import com.example.dbs_android_notifications_inbox.services.network.data.responseData.QueryPushNotificationSettingResponse
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.services.setted.OmniApplication
import com.lorsatix.cardplus.tw.view.home.MainActivity

/** Where a server call is: sent, answered with success, or failed. */
enum class ResultStatus { STARTED, SUCCESS, FAILED }

enum class MessageUpdateType { READ, DELETE }

enum class PermissionState { NONE, PERMITTED, DENIED }

/** The user leaves the screen (the host's back). */
class BackEvent : Action

class BackPressedAction : Action

/** A signed-out customer tapped a call to action: the app has to sign in again. */
class ReloadAction : Action

/** Kept in MsgMainState.delayAction until the next one. */
class ResetStateAction : Action

/** The host's done button: save the notification settings. */
class SaveSettingsAction : Action

/** The bar's right button was tapped; its tag says which button it is. */
class BarRightButtonClickAction(val view: View) : Action

/** A detail screen opens; position is the message's place in its list. */
class FetchDetailAction(val context: Context, val position: Int) : Action

/** The notification-settings row at position changed (-1: all rows). */
class NotifyPushConfigChangedAction(val position: Int) : Action

class DetailMSGAction(val status: ResultStatus, val response: DetailMSGResponse? = null) : Action

class GetNoteAction(val status: ResultStatus, val response: GetNoteResponse? = null) : Action

class UpdateMutipleMSGsAction(val status: ResultStatus, val updateType: MessageUpdateType) : Action

/** The customer's messages (for the screen that asked for them), or their counts. */
class MessageListAction(val status: ResultStatus, val response: MessageContent? = null, val screen: Activity? = null) : Action

class QueryPushNotificationSettingAction(val status: ResultStatus, val response: QueryPushNotificationSettingResponse? = null) : Action

class SetNotificationSettingAction(val status: ResultStatus, val request: SetNotificationSettingRequest) : Action

/** The server took amount as the spending-alert amount. */
class SetSpendingAlertAmountAction(val amount: String) : Action

/** Shows a progress dialog while a call runs. */
class CreateProgressDialogAction(context: Context) : Action {
    val dialog: ProgressDialog = ProgressDialog(context).apply {
        setMessage(context.getString(R.string.dbspushmfe_loading))
        setCancelable(false)
        show()
    }
}

/** A dialog that is, or is to be, dismissed. */
class DismissDialogAction(val dialog: Dialog?) : Action {
    companion object {
        fun create(dialog: Dialog) = DismissDialogAction(dialog)
    }
}

/** Tells the user that the system blocks the app's notifications; closing it dispatches DismissDialogAction. */
class ShowDialogAction(context: Context, onClose: () -> Unit) : Action {
    val dialog: AlertDialog = AlertDialog.Builder(context)
        .setMessage(R.string.dbspushmfe_permission_denied)
        .setPositiveButton(R.string.button_confirm, null)
        .setOnDismissListener {
            onClose()
            StoreProvider.store().dispatch(DismissDialogAction.create(it as Dialog))
        }
        .show()
}

class ShowToastAction(val message: String, val textColor: Int, val duration: Int) : Action {
    init {
        Toast.makeText(OmniApplication.mContext, message, Toast.LENGTH_LONG).show()
    }
}

/** How a message of another template shows: its icon and, when it asks the customer to act, a toast. */
class SetAdditionalTemplateStyleAction(detail: DetailMSGResponse) : Action {
    val isVisible = true
    val iconRes = DrawableIds.templateBarIcon
    val toastMessage = detail.furtherAction ?: ""
    val showToast = toastMessage.isNotEmpty()
}

/**
 * A call to action was tapped. With a tracking event (the feature is on) it is tagged and the
 * app's screen for it opens: the pay button (tagged "Btn_PaymentCntl") opens bill payment, any
 * other the instalment page. Without one nothing opens.
 */
class TrackClickAction(val view: View, val trackingEvent: TrackingEvent?, activity: Activity) : Action {
    init {
        if (trackingEvent != null) {
            Analytics.trackCta(trackingEvent)
            val intent = Intent()
            if (view.getTag(view.id) == "Btn_PaymentCntl") {
                intent.setClassName(activity, "com.lorsatix.cardplus.tw.view.payment.bank.BankPaymentActivity")
            } else {
                intent.setClass(activity, MainActivity::class.java).putExtra(MainActivity.EXTRA_GO_PAGE_TAG, "TabInstallment")
            }
            activity.startActivity(intent)
        }
    }
}
