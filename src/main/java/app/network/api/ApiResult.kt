package app.network.api

/** What an inbox API call gave: the server's answer, or the error that kept it from arriving. */
sealed class ApiResult<out R> {
    data class Success<out R>(val value: R) : ApiResult<R>()
    data class Failure(val error: Throwable) : ApiResult<Nothing>()
}
