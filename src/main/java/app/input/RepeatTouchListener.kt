/*
 * Turns a held touch into repeated clicks. ACTION_DOWN clicks at once and schedules repeatRunnable
 * after initialDelay ms; the runnable then clicks every repeatInterval ms until ACTION_UP or
 * ACTION_CANCEL removes it. pressedView is shared by onTouch and the runnable and tracks the held
 * view.
 */
package app.input

import android.os.Handler
import android.view.MotionEvent
import android.view.View

class RepeatTouchListener(initialInterval: Int, interval: Int, listener: View.OnClickListener?) : View.OnTouchListener {

    private val handler = Handler()

    private val initialDelay: Int = initialInterval
    private val repeatInterval: Int = interval

    private val clickListener : View.OnClickListener
    private var pressedView: View? = null

    private val repeatRunnable = object : Runnable {
        override fun run() {
            if (pressedView!!.isEnabled) {
                // Reposting before the click keeps a steady pace: with intervals 400 and 100,
                // clicks land at 0, 400, 500 and 600 ms.
                handler.postDelayed(this, repeatInterval.toLong())
                clickListener.onClick(pressedView)
            } else { // the view was disabled while pressed: stop repeating and release it
                handler.removeCallbacks(this)
                pressedView!!.isPressed = false
                pressedView = null
            }
        }
    }

    init {
        if (listener == null) throw IllegalArgumentException("null runnable")
        require(!(initialInterval < 0 || interval < 0)) { "negative interval" }
        clickListener = listener
    }

    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                // Clears any chain left over from an earlier press so only one repeats.
                handler.removeCallbacks(repeatRunnable)
                handler.postDelayed(repeatRunnable, initialDelay.toLong())
                pressedView = view
                pressedView!!.isPressed = true
                clickListener.onClick(view)
                // Returning true claims the gesture, so the later UP or CANCEL reaches this
                // listener.
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                handler.removeCallbacks(repeatRunnable)
                // Null-checked because the runnable clears pressedView when the view is disabled
                // mid-press.
                pressedView?.isPressed = false
                pressedView = null
                return true
            }
            else -> return false
        }
    }
}
