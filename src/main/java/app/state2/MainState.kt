/*
 * Mutable main slice holding the latest Action plus the Context and Activity used for settings
 * actions.
 */
package app.state2

import android.app.Activity
import android.content.Context
import app.store.Action
import app.store.State

data class MainState(
    var currentAction: Action? = null,
    var settingActionContext: Context? = null,
    var settingActivity: Activity? = null,
) : State
