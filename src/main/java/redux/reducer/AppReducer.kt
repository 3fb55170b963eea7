/*
 * Builds a new AppState for every action by giving the action and the previous value of each of
 * nine slices to its reducer in SliceReducers. When the previous state is null, each slice is
 * passed as null and its reducer starts from a default.
 */
package redux.reducer

import app.state2.AppState
import app.store.Action

object AppReducer {

    /**
     * Lets Java callers use AppReducer.reduce directly instead of going through INSTANCE.
     */
    @JvmStatic
    fun reduce(action: Action, state: AppState?): AppState {
        val launchState = SliceReducers.reducePushLaunchState(action, state?.launchState)
        val mainState = SliceReducers.reduceMainState(action, state?.mainState)
        val mainActState = SliceReducers.reduceMainActState(action, state?.mainActState)
        val msgActState = SliceReducers.reduceMsgMainState(action, state?.msgActState)
        val inBoxState = SliceReducers.reduceInBoxState(action, state?.inBoxState)
        val noteState = SliceReducers.reduceNoteState(action, state?.noteState)
        val rmpState = SliceReducers.reduceRMPState(action, state?.rmpState)
        val navState = SliceReducers.reduceNavigationState(action, state?.navState)
        val deliveryState = SliceReducers.reduceDeliveryState(action, state?.deliveryState)
        // The slices are passed by position, so this order must match the AppState constructor's
        // parameters.
        return AppState(launchState, mainState, mainActState, msgActState, inBoxState, noteState, rmpState, navState, deliveryState)
    }
}
