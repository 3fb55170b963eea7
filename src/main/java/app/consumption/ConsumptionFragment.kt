/*
 * Lets the user pick an amount from 1 to 3000 with a seek bar and a text field that stay in step,
 * both writing through displayAmount into amountText. The seek bar listener formats its progress
 * into the field, and the field's Done, Search or Enter action moves the seek bar, which in turn
 * reformats the text. While started, the fragment listens to the store's mainActState. When that
 * state carries a BackEvent, the current amount, capped at 3000, is saved through ConsumptionStore
 * and a back-button analytics event is sent.
 */
package app.consumption

import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageButton
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import app.inbox.BackEvent
import app.inbox.ConsumptionStore
import app.state2.MainActState
import com.example.dbs_android_notifications_inbox.activities.DBSPushMFE_MainActivity
import app.res.LayoutIds
import app.res.ViewIds
import app.redux.StateListener
import app.store.StoreProvider

class ConsumptionFragment:
    Fragment(),

    StateListener<MainActState> {

    private val subscriber =
        ConsumptionStore()

    /**
     * Holds the last amount passed to displayAmount, without the display comma; onViewCreated and
     * onStateChanged parse it with toInt.
     */
    var amountText: String = "1"

    /**
     * Stores the raw value, then shows it with a comma after the first digit only when it is four
     * characters long, so "3000" shows as "3,000" and "250" stays "250".
     */
    private fun displayAmount(amount: String) {
        amountText = amount
        var str = amount
        if (str.length == 4) {
            str = str.substring(0, 1) + "," + str.substring(1, str.length)
        }
        requireView().findViewById<EditText>(ViewIds.amountInput).setText(
            str
        )
    }

    private fun setupListeners() {
        requireView().findViewById<SeekBar>(ViewIds.amountSeekBar).setOnSeekBarChangeListener(object  :
            SeekBar.OnSeekBarChangeListener {

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onProgressChanged(
                seekBar: SeekBar?,
                progress: Int,
                fromUser: Boolean
            ) {
                // Progress 0 is shown as 1 and anything at or above 3000 as 3000, so progress 1500
                // displays "1,500".
                if (progress == 0) {
                    displayAmount("1")
                } else if (progress >= 3000) {
                    displayAmount("3000")
                } else {
                    displayAmount(progress.toString())
                }
            }

        })
        requireView().findViewById<EditText>(ViewIds.amountInput).setOnEditorActionListener { v, actionId, event ->
            when {
                // An emptied field is cleared and the seek bar is moved to 1. Because the seek bar
                // listener fires only when the progress actually changes, the field is refilled
                // with "1" only if the bar was elsewhere.
                v.text.isNullOrEmpty() -> {
                    requireView().findViewById<EditText>(ViewIds.amountInput).setText("")
                    // The two-argument setProgress overload exists only from API 24 (N), so on
                    // older devices the seek bar is left where it is.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        requireView().findViewById<SeekBar>(ViewIds.amountSeekBar).setProgress(1,
                            true
                        )
                    }
                }
                actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_SEARCH
                        || event != null
                        && event.action == KeyEvent.ACTION_DOWN
                        && event.keyCode == KeyEvent.KEYCODE_ENTER -> {
                    // Commas are removed before parsing, so the displayed "1,500" becomes 1500.
                    val progress = v.text.toString().replace(",", "").toInt()
                    if (progress > 3000) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            requireView().findViewById<SeekBar>(ViewIds.amountSeekBar).setProgress(
                                3000,
                                true
                            )
                        }
                        // The field is reset here directly, because the seek bar may already sit
                        // at 3000, or may not be updated below API 24, and so no progress callback
                        // would rewrite the text.
                        displayAmount("3000")
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            // The seek bar's listener then writes the value back. For example,
                            // typing 250 and pressing Done sets progress 250 and displays "250".
                            requireView().findViewById<SeekBar>(ViewIds.amountSeekBar).setProgress(
                                progress,
                                true
                            )
                        }
                    }
                }
            }

            // Returning false leaves the action unconsumed, so the default editor handling still
            // runs.
            false
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (context as DBSPushMFE_MainActivity).findViewById<ImageButton>(ViewIds.actionButton).visibility =
            View.INVISIBLE

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.fragmentConsumption, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        StoreProvider.store().unsubscribe(subscriber)
    }

    override fun onStart() {
        super.onStart()
        // The store delivers only mainActState to onStateChanged, from onStart until the matching
        // unsubscribe in onStop.
        StoreProvider.store().subscribe(
            this
        ) { flow ->
            flow.select { it -> it.mainActState
            }
        }
    }

    override fun onStop() {
        super.onStop()
        StoreProvider.store().unsubscribe(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d(
            "FRAGMENT FLOW!!!",
            "DBSPushMFE_ConsumpFragment"
        )
        (activity as DBSPushMFE_MainActivity).setToolbarTitle("消費金額推播設定")
        // A stored "0" is shown on the seek bar as 1. The text field still receives amountText
        // unchanged at the displayAmount call below.
        var currentVal = amountText.toInt()
        if (currentVal == 0) {
            currentVal = 1
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The seek bar is positioned before setupListeners runs, so this change does not
            // trigger displayAmount; the explicit call that follows fills the field.
            requireView().findViewById<SeekBar>(ViewIds.amountSeekBar).setProgress(
                currentVal,
                false
            )
        }
        displayAmount(amountText)
        setupListeners()
        // Multiplying the progress drawable by red tints the bar's track.
        requireView().findViewById<SeekBar>(ViewIds.amountSeekBar).progressDrawable.setColorFilter(Color.RED,
            PorterDuff.Mode.MULTIPLY)
    }

    override fun onStateChanged(state: MainActState?) {
        if (state?.currentAction is BackEvent) {
            val amt: String
            // The saved value never exceeds 3000, even if amountText was set higher elsewhere.
            if (amountText.toInt() > 3000) {
                amt = "3000"
            } else {
                amt = amountText
            }
            subscriber.saveAmount(amt)
            app.inbox.Analytics.trackEvent(
                "backBtn",
                ""
            )
        }
        // Clearing the action on the shared state keeps the same BackEvent from saving again if
        // this state object is delivered once more.
        state?.currentAction = null
    }


}
