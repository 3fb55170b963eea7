/*
 * Action wrapping a Tagging record whose name, type, event and data are filled from the
 * constructor on creation.
 */
package app.inbox

import app.store.Action
import tagging.Tagging

class AATaggingAction(actionName: String, private val params: Map<String, String>): Action {
    val tagging: Tagging<Map<String, String>> = Tagging()

    init {
        this.tagging.name = actionName
        this.tagging.type = "AATaggingAction"
        this.tagging.event = "PUSH_AA_TAGGING"
        this.tagging.data = this.params
    }
}
