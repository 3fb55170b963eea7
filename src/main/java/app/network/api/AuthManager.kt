package app.network.api

/** The access token the app hands the inbox when it opens it (none: calls go without one). */
object AuthManager {
    private var token: String? = null

    fun token(): String? = token

    fun setToken(token: String?) {
        this.token = token
    }
}
