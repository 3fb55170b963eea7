/*
 * Bundles each screen's state slice into one State value; every slice except delivery may be null.
 */
package app.state2

import app.store.State

data class AppState(
    val launchState: PushLaunchState?,
    val mainState: MainState?,
    val mainActState: MainActState?,
    val msgActState: MsgMainState?,
    val inBoxState: InBoxState?,
    val noteState: NoteState?,
    val rmpState: RMPState?,
    val navState: NavigationState?,
    val deliveryState: DeliveryState,
) : State
