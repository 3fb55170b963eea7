/*
 * Declares a callback with one argument-free event method.
 */
package app.chooseaccount

interface EmptyCallback {
    fun onEvent()
}
