/*
 * Pairs an optional return code and message, both defaulting to null.
 */
package app.viewmodel

data class ReturnInfo(val returnCode: String?=null, val returnMessage: String?=null) {
    override fun toString(): String {
        return "Response(returnCode=$returnCode, returnMessage=$returnMessage)"
    }
}
