/*
 * Two singleton states marking whether the view is Idle or Busy.
 */
package app.viewmodel

sealed class ViewState {
    object Idle : ViewState()
    object Busy : ViewState()
}
