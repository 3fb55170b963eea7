package app.inbox

import action.Action
import com.example.dbs_android_notifications_inbox.services.network.data.responseData.MessageResponse
import qh.q_2
import sh.b_2

class MessagePayload(
    private val message: MessageResponse,
    val messageType: String,
    val selectedTab: Int,
    val selectedIndex: Int
): Action {

    var json: String = ""
        private set

    var extra: String = ""

    init {
        // Serialize the message to JSON
        val factory = q_2.a_2()
            .a(b_2())
            .b()
        // The JSON is built once, from the message as it is at construction.
        val adapter = factory.c(MessageResponse::class.java)
        // The setter is private, so nothing outside this class replaces the JSON.
        this.json = adapter.h(this.message)
    }
}
