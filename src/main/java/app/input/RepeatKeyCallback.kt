package app.input

/**
 * Every member is abstract, so implementers must override all nine.
 */
interface RepeatKeyCallback {
    fun onKey(key: String)
    fun onStart()
    fun onStop()
    fun onHold()
    fun onRelease()
    fun onReset()
    fun onEnd()
    fun onSwitchLayout()
    fun onSpace()
}
