/*
 * Gives the tests the inbox of customer C0001 from the server's data. reset reloads that inbox
 * from stubs/bank-data.json and logs the default customer in, which undoes deletions and read
 * marks made by an earlier test.
 */
package app.consumption

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.FileReader
import testing.StandInBank

/** The stand-in server with the data file's inbox, the default customer logged in. */
object InboxServer {
    fun reset() {
        // Adding under the existing "inbox" key replaces the whole section.
        val fresh = FileReader("stubs/bank-data.json").use { JsonParser.parseReader(it).asJsonObject }
        StandInBank.server().data().add("inbox", fresh.get("inbox"))
        StandInBank.loginDefaultCustomer()
    }

    fun inbox(): JsonObject = StandInBank.server().data().getAsJsonObject("inbox").getAsJsonObject("C0001")

    fun settings(): JsonObject = inbox().getAsJsonObject("settings")

    /**
     * Linear search by msgId; the first match wins and null means absent, which deleteAndLeave
     * asserts.
     */
    fun message(id: String): JsonObject? =
        inbox().getAsJsonArray("messages").map { it.asJsonObject }.firstOrNull { it.get("msgId").asString == id }
}
