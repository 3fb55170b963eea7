package app.redux

/** A view of a store's state: select narrows it to a part; value reads it now. */
class Flow<out S>(private val read: () -> S?) {
    fun <T> select(selector: (S) -> T?): Flow<T> = Flow { read()?.let(selector) }

    fun value(): S? = read()
}
