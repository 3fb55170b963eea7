/*
 * Maps the inbox screens' layout, view, drawable, string and style resources onto short Kotlin
 * names, each a copy of a generated R value. Several names point at the same resource, as in
 * DrawableIds and BarTitles. Changing one R reference here changes only that name, not the others
 * that share its drawable.
 */
package app.res

import com.lorsatix.cardplus.tw.R

/** The inbox screens' resources under the names their code gives them (imported also as res.LayoutIds / res.ViewIds). */
object LayoutIds {
    val fragmentConsumption = R.layout.dbspushmfe_fragment_consumption
    val fragmentMessageDetail = R.layout.dbspushmfe_fragment_message_detail
    val paymentControlDetail = R.layout.dbspushmfe_payment_control_detail
}

/**
 * View ids looked up in the inflated inbox layouts; findViewById returns null when the id is not
 * in the layout searched.
 */
object ViewIds {
    val amountInput = R.id.amountInput
    val amountSeekBar = R.id.amountSeekBar
    /**
     * The name actionButton resolves to the id config_done, so a lookup by actionButton finds the
     * view with that id.
     */
    val actionButton = R.id.config_done
    val detailContent = R.id.detailContent
    val headerImage = R.id.headerImage
    val paymentControlButton = R.id.paymentControlButton
    val detailText = R.id.detailText
    val txnTitle = R.id.txnTitle
    val txnAmount = R.id.txnAmount
    val merchantLabel = R.id.merchantLabel
    val merchantName = R.id.merchantName
    val messageText = R.id.messageText
    val cardLabel = R.id.cardLabel
    val cardNumber = R.id.cardNumber
    val txnTimeLabel = R.id.txnTimeLabel
    val txnTime = R.id.txnTime
    val noteTitle = R.id.noteTitle
    val noteContent = R.id.noteContent
}

object DrawableIds {
    val deleteIcon = R.drawable.dbspushmfe_delete
    val deleteIconAlt = R.drawable.dbspushmfe_delete
    val deleteIconOnBanner = R.drawable.dbspushmfe_delete_banner
    val leftIconOnBanner = R.drawable.dbspushmfe_back_banner
    val imagePlaceholder = R.drawable.dbspushmfe_banner_placeholder
    val templateBarIcon = R.drawable.dbspushmfe_template_icon
}

/** The bar's right button on the detail screens: each is the delete button. */
object BarTitles {
    val detailButton = R.drawable.dbspushmfe_delete
    val clearButton = R.drawable.dbspushmfe_delete
    val deleteButton = R.drawable.dbspushmfe_delete
    val removeButton = R.drawable.dbspushmfe_delete
    val cardControl = R.drawable.dbspushmfe_delete
    val paymentFlow = R.drawable.dbspushmfe_delete
    val delete = R.drawable.dbspushmfe_delete
    val trash = R.drawable.dbspushmfe_delete
    val remove = R.drawable.dbspushmfe_delete
}

/**
 * Resolved at display time through getString, which returns the text for the current locale.
 */
object StringIds {
    val maintenanceMessage = R.string.dbspushmfe_maintenance
    val confirm = R.string.button_confirm
    val declinedNotes = R.string.dbspushmfe_declined_notes
}

object TextStyles {
    val dialogButton = R.style.DBSPushMFE_DialogButton
}
