/*
 * Action built from an existing delete queue plus an optional message to add to it.
 */
package app.inbox

import app.store.Action
import com.example.dbs_android_notifications_inbox.models.ToUpdateMessage

class DeleteMessageQueue(private val toDeleteMsg: ToUpdateMessage?, deleteQueue: ArrayList<ToUpdateMessage>): Action {
    // Works on a copy of the given queue
    val deleteQueue: ArrayList<ToUpdateMessage> = deleteQueue.clone() as ArrayList<ToUpdateMessage>

    init {
        enqueuePending()
    }

    private fun enqueuePending() {
        // A null message leaves the queue unchanged, and the caller's list is never changed.
        this.toDeleteMsg?.let {
            this.deleteQueue.add(it)
        }
    }
}
