/*
 * Holds one reducer per AppState slice. Each reducer replaces a null slice with a
 * default-constructed one and returns that slice's copy(action). The message slice is the only
 * exception: it first records a ResetStateAction on the incoming slice and then passes that
 * recorded action into its copy.
 */
package redux.reducer

import app.inbox.ResetStateAction
import app.state2.DeliveryState
import app.state2.InBoxState
import app.state2.MainActState
import app.state2.MainState
import app.state2.MsgMainState
import app.state2.NavigationState
import app.state2.NoteState
import app.state2.PushLaunchState
import app.state2.RMPState
import app.store.Action

object SliceReducers {

    @JvmStatic
    fun reduceDeliveryState(action: Action, state: DeliveryState?): DeliveryState {
        // A missing slice, such as on the first dispatch, is built with DeliveryState() before the
        // action is applied.
        return (state ?: DeliveryState()).copy(action)
    }

    @JvmStatic
    fun reduceInBoxState(action: Action, state: InBoxState?): InBoxState {
        return (state ?: InBoxState()).copy(action)
    }

    @JvmStatic
    fun reduceMainActState(action: Action, state: MainActState?): MainActState {
        return (state ?: MainActState()).copy(action)
    }

    @JvmStatic
    fun reduceMainState(action: Action, state: MainState?): MainState {
        return (state ?: MainState()).copy(action)
    }

    @JvmStatic
    fun reduceMsgMainState(action: Action, state: MsgMainState?): MsgMainState {
        var tempState = state ?: MsgMainState()

        // Only a reset action changes delayAction; any other action leaves in place whatever the
        // previous slice holds.
        if (action is ResetStateAction) {
            // This assigns to the incoming state object itself, so the previous slice also holds
            // the reset action after this call.
            tempState.delayAction = action
        }
        // copy receives the current action together with the stored delayAction, which may come
        // from an earlier dispatch.
        return tempState.copy(action, tempState.delayAction)
    }

    @JvmStatic
    fun reduceNavigationState(action: Action, state: NavigationState?): NavigationState {
        return (state ?: NavigationState()).copy(action)
    }

    @JvmStatic
    fun reduceNoteState(action: Action, state: NoteState?): NoteState {
        return (state ?: NoteState()).copy(action)
    }

    @JvmStatic
    fun reducePushLaunchState(action: Action, state: PushLaunchState?): PushLaunchState {
        return (state ?: PushLaunchState()).copy(action)
    }

    @JvmStatic
    fun reduceRMPState(action: Action, state: RMPState?): RMPState {
        return (state ?: RMPState()).copy(action)
    }
}
