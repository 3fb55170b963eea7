/*
 * Action carrying a message with its type, tab and index, plus the message's JSON form produced at
 * construction.
 */
package app.inbox

import app.store.Action
import com.example.dbs_android_notifications_inbox.services.network.data.responseData.MessageResponse
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

class MessagePayload(
    private val message: MessageResponse,
    val messageType: String,
    val selectedTab: Int,
    val selectedIndex: Int
): Action {

    /**
     * Set only in init, so it holds the constructor message's JSON; extra stays empty until
     * assigned.
     */
    var json: String = ""
        private set

    var extra: String = ""

    init {
        // Serialize the message to JSON
        val factory = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
        val adapter = factory.adapter(MessageResponse::class.java)
        this.json = adapter.toJson(this.message)
    }
}
