/*
 * Implements an on-screen keyboard as a fragment that edits text through an InputConnection
 * without writing to it directly. Key, space, delete and enter events arrive through the
 * RepeatKeyCallback methods. commitKey reads the text around the cursor, builds the whole new
 * string and hands it, with the new cursor position, to the KeyboardTextListener. A three-valued
 * caps state is changed by onHold and cleared after one character by releaseSingleCaps, and it
 * drives both the case of inserted letters and the key labels. setInputConnection,
 * setSpaceKeyListener and the mode and visibility setters must be called before keys are used or
 * the view is created, since onViewCreated and commitKey read those fields.
 */
package ui.keyboard

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.ExtractedTextRequest
import android.view.inputmethod.InputConnection
import androidx.fragment.app.Fragment
import com.lorsatix.ui.components.customkbrd.DBSKbrdTouchTipButton
import app.keyboard.binding.KeyboardBinding
import app.input.RepeatKeyCallback
import app.input.RepeatTouchListener
import resources.KeyboardIcons
import app.keyboard.res.KeyboardIds
import java.util.Locale

class KeyboardFragment : Fragment(), RepeatKeyCallback {

    private val longPressDelay = 400
    private val repeatInterval = 100
    /**
     * Milliseconds allowed between two caps taps for the second one to lock caps; onHold compares
     * it with a System.currentTimeMillis difference.
     */
    private val capsTapWindow = 300L
    private val deleteKey = "del"
    private val spaceKey = "space"
    /**
     * Time of the last caps tap that did not lock caps; it is 0 after a lock, so the next tap
     * cannot lock again at once.
     */
    private var lastTapTime = 0L

    private var capsState = CapsState.CAPS_OFF

    private lateinit var binding: KeyboardBinding
    /**
     * Stored here and applied to the root view only in onViewCreated, so hideKeyboard and
     * resetVisibility take effect when the view is next created.
     */
    private var visibility: Int = View.VISIBLE
    /**
     * commitKey inserts space or characters only while the current text is shorter than this;
     * delete has no such limit.
     */
    private var maxLength = 250
    private var numericMode : Boolean = false
    private var enterKeyListener: EnterKeyListener? = null
    private var spaceKeyListener: KeyboardTextListener? = null
    /**
     * When non-null, used as the action button text in onViewCreated.
     */
    private var pendingText: String? = null
    /**
     * Must be set through setInputConnection before any key reaches commitKey, or the lateinit
     * access throws.
     */
    private lateinit var inputConnection : InputConnection
    private var viewHelper: KeyboardViewHelper? = null

    private fun onDeleteButtonTouch(view: View) {
        commitKey(deleteKey)
    }

    private fun onBackspaceButtonTouch(view: View) {
        commitKey(deleteKey)
    }

    /**
     * The letter keys get touchListener, which only shows or hides the key tip; the typed
     * character itself arrives through the RepeatKeyCallback methods.
     */
    private fun bindTouchListeners() {
        binding.keyQ.button.setOnTouchListener(touchListener)
        binding.keyW.button.setOnTouchListener(touchListener)
        binding.keyE.button.setOnTouchListener(touchListener)
        binding.keyR.button.setOnTouchListener(touchListener)
        binding.keyT.button.setOnTouchListener(touchListener)
        binding.keyY.button.setOnTouchListener(touchListener)
        binding.keyU.button.setOnTouchListener(touchListener)
        binding.keyI.button.setOnTouchListener(touchListener)
        binding.keyO.button.setOnTouchListener(touchListener)
        binding.keyP.button.setOnTouchListener(touchListener)
        binding.keyA.button.setOnTouchListener(touchListener)

        // The spacers beside the second row pass their touches on to the nearest key
        binding.root.findViewById<View>(KeyboardIds.row2StartSpacer).setOnTouchListener { v, e ->
            forwardEnterTouch(v, e)
        }

        binding.keyS.button.setOnTouchListener(touchListener)
        binding.keyD.button.setOnTouchListener(touchListener)
        binding.keyF.button.setOnTouchListener(touchListener)
        binding.keyG.button.setOnTouchListener(touchListener)
        binding.keyH.button.setOnTouchListener(touchListener)
        binding.keyJ.button.setOnTouchListener(touchListener)
        binding.keyK.button.setOnTouchListener(touchListener)
        binding.keyL.button.setOnTouchListener(touchListener)

        binding.root.findViewById<View>(KeyboardIds.row2EndSpacer).setOnTouchListener { v, e ->
            forwardSpaceTouch(v, e)
        }

        binding.keyZ.button.setOnTouchListener(touchListener)
        binding.keyX.button.setOnTouchListener(touchListener)
        binding.keyC.button.setOnTouchListener(touchListener)
        binding.keyV.button.setOnTouchListener(touchListener)
        binding.keyB.button.setOnTouchListener(touchListener)
        binding.keyN.button.setOnTouchListener(touchListener)
        binding.keyZ.button.setOnTouchListener(touchListener)
        binding.keyM.button.setOnTouchListener(touchListener)
    }

    /**
     * Redispatches the spacer's event unchanged to keyA and returns true, so the spacer consumes
     * it.
     */
    private fun forwardEnterTouch(view: View, event: MotionEvent): Boolean {
        binding.keyA.button.dispatchTouchEvent(event)
        return true
    }

    private fun forwardSpaceTouch(view: View, event: MotionEvent): Boolean {
        binding.keyL.button.dispatchTouchEvent(event)
        return true
    }

    /**
     * Shows the secondary key layout and hides the alphabet layout; showAlphaPad is its inverse,
     * and onViewCreated picks one of them from numericMode.
     */
    private fun showNumericPad() {
        binding.root.findViewById<View>(KeyboardIds.secondaryKeysLayout).visibility = View.VISIBLE
        binding.alphabetLayout.visibility = View.GONE
    }

    private fun showAlphaPad() {
        binding.root.findViewById<View>(KeyboardIds.secondaryKeysLayout).visibility = View.GONE
        binding.alphabetLayout.visibility = View.VISIBLE
    }

    /**
     * Labels stay lowercase only in CAPS_OFF; both one-shot and locked caps show capitals.
     */
    private fun updateCapsLabels() {
        binding.keyA.button.setAllCaps(capsState != CapsState.CAPS_OFF)

        binding.keyS.button.setAllCaps(capsState != CapsState.CAPS_OFF)
        binding.keyD.button.setAllCaps(capsState != CapsState.CAPS_OFF)
        binding.keyF.button.setAllCaps(capsState != CapsState.CAPS_OFF)
        binding.keyG.button.setAllCaps(capsState != CapsState.CAPS_OFF)
        binding.keyH.button.setAllCaps(capsState != CapsState.CAPS_OFF)
        binding.keyJ.button.setAllCaps(capsState != CapsState.CAPS_OFF)
        binding.keyK.button.setAllCaps(capsState != CapsState.CAPS_OFF)
        binding.keyL.button.setAllCaps(capsState != CapsState.CAPS_OFF)
        binding.keyQ.button.setAllCaps(capsState != CapsState.CAPS_OFF)
        binding.keyW.button.setAllCaps(capsState != CapsState.CAPS_OFF)
        binding.keyE.button.setAllCaps(capsState != CapsState.CAPS_OFF)
        binding.keyR.button.setAllCaps(capsState != CapsState.CAPS_OFF)
        binding.keyT.button.setAllCaps(capsState != CapsState.CAPS_OFF)
        binding.keyY.button.setAllCaps(capsState != CapsState.CAPS_OFF)
        binding.keyU.button.setAllCaps(capsState != CapsState.CAPS_OFF)
        binding.keyI.button.setAllCaps(capsState != CapsState.CAPS_OFF)
        binding.keyO.button.setAllCaps(capsState != CapsState.CAPS_OFF)
        binding.keyP.button.setAllCaps(capsState != CapsState.CAPS_OFF)
        binding.keyZ.button.setAllCaps(capsState != CapsState.CAPS_OFF)
        binding.keyX.button.setAllCaps(capsState != CapsState.CAPS_OFF)
        binding.keyC.button.setAllCaps(capsState != CapsState.CAPS_OFF)
        binding.keyV.button.setAllCaps(capsState != CapsState.CAPS_OFF)
        binding.keyB.button.setAllCaps(capsState != CapsState.CAPS_OFF)
        binding.keyN.button.setAllCaps(capsState != CapsState.CAPS_OFF)
        binding.keyM.button.setAllCaps(capsState != CapsState.CAPS_OFF)
    }

    /**
     * Rebuilds the whole text instead of sending an edit: the text before and after the cursor is
     * read with the full text length as the limit, so each read can cover everything on that side.
     * The result and the new cursor go to spaceKeyListener.updateSpace, and nothing is sent if no
     * listener is set or the text before the cursor is null. For "hello" with the cursor after
     * "hel", delete gives "helo" at 2, space gives "hel lo" at 4, and "x" under caps gives
     * "helXlo" at 4.
     */
    private fun commitKey(inputKey: String) {
        val extractedText = inputConnection.getExtractedText(ExtractedTextRequest(), 0)
        val currText =  extractedText.text
        val index = inputConnection.getTextBeforeCursor(currText.length, 0)
        val remainText = inputConnection.getTextAfterCursor(currText.length, 0)
        val currCursor = index?.length
        var key = inputKey
        when (key) {
            deleteKey -> {
                val selectedText = inputConnection.getSelectedText(0)
                // Without a selection, delete removes one character before the cursor only when
                // there is one, so at the start of the text it does nothing.
                if (selectedText.isNullOrBlank()) {
                    if ((index?.isNotEmpty() == true) && (currCursor != null)) {
                        val newText =
                            index.subSequence(0, index.length - 1).toString() + remainText
                        spaceKeyListener?.updateSpace(newText, currCursor - 1)
                    }
                } else {
                    // With a selection, the text starting at index.length and running
                    // selectedText.length characters is cut, and the cursor is passed back
                    // unchanged as currCursor.
                    if (index != null) {
                        val newText1 = currText.subSequence(0, index.length).toString()
                        val newText2 =
                            currText.subSequence(index.length + selectedText.length, currText.length)
                                .toString()
                        if (currCursor != null) {
                            spaceKeyListener?.updateSpace(newText1 + newText2, currCursor)
                        }
                    }
                }
            }

            // At maxLength characters or more, space and letter keys are dropped without notice.
            spaceKey ->
                if (currText.length < maxLength) {
                    val newText = "$index $remainText"
                    if (currCursor != null) {
                        spaceKeyListener?.updateSpace(newText, currCursor + 1)
                    }
                }

            else ->
                if (currText.length < maxLength) {
                    // Both one-shot and locked caps uppercase the key with the default locale;
                    // onKey clears one-shot caps afterwards.
                    if (capsState == CapsState.CAPS_SINGLE_ON || capsState == CapsState.CAPS_ON) {
                        key = key.uppercase(Locale.getDefault())
                    }
                    val newText = "$index$key$remainText"
                    if (currCursor != null) {
                        spaceKeyListener?.updateSpace(newText, currCursor + 1)
                    }
                }
        }
    }

    /**
     * Returns false in every case, so the event is not consumed and the button still handles its
     * own press. The tip turns on at ACTION_DOWN and off at ACTION_UP, or once a move leaves the
     * button's bounds, checked against a rect from 0,0 to width,height in the view's own
     * coordinates.
     */
    private fun onTipTouch(view: View, event: MotionEvent?): Boolean {
        // Show the tip while the key is pressed
        if(view is DBSKbrdTouchTipButton) {
            val myButton = view
            val rct = Rect(
                0,
                0,
                myButton.width,
                myButton.height
            )

            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {// start
                    myButton.setShowTip(true)
                }

                MotionEvent.ACTION_MOVE -> {// during motion
                    // if cursor outside the rect area, disable show tip
                    val hit = rct.contains(event.x.toInt(), event.y.toInt())
                    if (!hit) {
                        myButton.setShowTip(false)
                    }
                }

                MotionEvent.ACTION_UP -> { // end
                    myButton.setShowTip(false)
                    // Requests a redraw after the tip is hidden.
                    view.invalidate()
                }
            }
        }
        return false
    }

    /**
     * Held as a property so every key bound in bindTouchListeners shares this one instance.
     */
    private val touchListener = View.OnTouchListener { v, t -> onTipTouch(v, t) }

    /**
     * Only one-shot caps is cleared here; locked caps stays on through key, space, layout switch
     * and enter.
     */
    private fun releaseSingleCaps() {
        if (capsState == CapsState.CAPS_SINGLE_ON) {
            capsState = CapsState.CAPS_OFF
            binding.capsKey.button.setImageResource(KeyboardIcons.shiftOffIcon)
            binding.capsKey.button.setBackgroundResource(KeyboardIcons.keyBackground)
            updateCapsLabels()
        }
    }

    fun setMaxLength(maxCharLength: Int) {
        maxLength= maxCharLength
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = KeyboardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setViewModel(this)
        viewHelper?.bind(binding)

        // Both backspace keys keep deleting while held, using the longPressDelay and
        // repeatInterval values given to RepeatTouchListener.
        binding.numberBackspaceKey.button.setOnTouchListener(RepeatTouchListener(longPressDelay, repeatInterval) { v ->
            onDeleteButtonTouch(v)
        })

        binding.backspaceKey.button.setOnTouchListener(RepeatTouchListener(longPressDelay, repeatInterval) { v ->
            onBackspaceButtonTouch(v)
        })

        pendingText?.let {
            binding.actionButton.setText(it)
        }

        // Applies whatever visibility hideKeyboard or resetVisibility recorded before the view was
        // created.
        binding.root.visibility = visibility
        bindTouchListeners()

        if(numericMode) {
            showNumericPad()
        }else{
            showAlphaPad()
        }
    }

    /**
     * Caps is released after the character is committed, so one-shot caps affects exactly one
     * letter.
     */
    override fun onKey(key: String) {
        commitKey(key)
        releaseSingleCaps()
    }

    /**
     * Unlike onReset, this leaves locked caps locked.
     */
    override fun onSwitchLayout() {
        view?.findViewById<ViewGroup>(KeyboardIds.primaryKeysLayout)?.visibility =
            View.GONE
        view?.findViewById<ViewGroup>(KeyboardIds.secondaryKeysLayout)?.visibility =
            View.VISIBLE
        releaseSingleCaps()
    }

    fun setInputConnection(ic: InputConnection) {
        inputConnection = ic
    }

    fun setEnterKeyListener(onEnterKeyListener: EnterKeyListener) {
        this.enterKeyListener = onEnterKeyListener
    }

    override fun onSpace() {
        commitKey(spaceKey)
        releaseSingleCaps()
    }

    fun setSpaceKeyListener(onspaceKeyListener: KeyboardTextListener) {
        this.spaceKeyListener = onspaceKeyListener
    }

    // A second tap within capsTapWindow locks caps; otherwise single caps is toggled
    override fun onHold() {
        val now = System.currentTimeMillis()
        if (now - lastTapTime < capsTapWindow) {
            capsState = CapsState.CAPS_ON
            binding.capsKey.button.setImageResource(KeyboardIcons.shiftLockIcon)
            binding.capsKey.button.setBackgroundResource(KeyboardIcons.shiftActiveBackground)
            lastTapTime = 0L
        } else {
            // Example: a tap at 1000 ms from off gives one-shot caps; a tap at 1200 ms falls
            // inside the window and locks; a tap at 2000 ms sees lastTapTime 0, misses the window
            // and turns caps off.
            if (capsState == CapsState.CAPS_SINGLE_ON || capsState == CapsState.CAPS_ON) {
                capsState = CapsState.CAPS_OFF
                binding.capsKey.button.setImageResource(KeyboardIcons.shiftOffIcon)
                binding.capsKey.button.setBackgroundResource(KeyboardIcons.keyBackground)
            } else {
                capsState = CapsState.CAPS_SINGLE_ON
                binding.capsKey.button.setImageResource(KeyboardIcons.shiftOnIcon)
                binding.capsKey.button.setBackgroundResource(KeyboardIcons.shiftActiveBackground)
            }
        }
        updateCapsLabels()
        // The lock leaves lastTapTime at 0, so a quick third tap unlocks instead of locking again.
        if (capsState != CapsState.CAPS_ON) lastTapTime = now
    }

    fun setNumericMode(showNumericKeyboard: Boolean) {
        numericMode = showNumericKeyboard
    }

    fun resetVisibility(){
        visibility = View.VISIBLE
    }

    /**
     * Has the same effect as one backspace press: a single delete through commitKey.
     */
    override fun onRelease() {
        commitKey(deleteKey)
    }

    /**
     * Restores the primary layout and forces caps off, including locked caps.
     */
    override fun onReset() {
        view?.findViewById<ViewGroup>(KeyboardIds.primaryKeysLayout)?.visibility =
            View.VISIBLE
        view?.findViewById<ViewGroup>(KeyboardIds.secondaryKeysLayout)?.visibility =
            View.GONE

        binding.capsKey.button.setImageResource(KeyboardIcons.shiftOffIcon)
        binding.capsKey.button.setBackgroundResource(KeyboardIcons.keyBackground)
        capsState = CapsState.CAPS_OFF

        updateCapsLabels()
    }

    /**
     * One-shot caps is cleared before the enter listener runs; if no listener is set, nothing else
     * happens.
     */
    override fun onEnd() {
        releaseSingleCaps()
        enterKeyListener?.onEnterClick()
    }

    /**
     * Only records the value; the root view changes at the next onViewCreated.
     */
    fun hideKeyboard() {
        visibility = View.INVISIBLE
    }
}
