/*
 * Runs suspend code at once on the calling thread rather than dispatching it.
 * startCoroutineUndispatched invokes a suspend function under the completion's thread context and
 * resumes the completion with its value unless it suspended, or with the error it threw.
 * undispatchedResult does the same inside a ScopeCoroutine, turning the outcome into a completion
 * state.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.unboxState
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.recoverStackTrace
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext

public fun <R, T> (suspend (R) -> T).startCoroutineUndispatched(receiver: R, completion: Continuation<T>): Unit {
    val probeCompletion = probeCoroutineCreated(completion)
    var result: Any? = null
    try {
        val context = completion.context
        // The completion's thread-context elements stay installed only for this call, and finally
        // restores them even when the function throws.
        val updatedContext = updateThreadContext(context, null)
        try {
            @Suppress("UNCHECKED_CAST")
            result = (this as Function2<R, Continuation<T>, Any?>).invoke(receiver, probeCompletion)
        } finally {
            restoreThreadContext(context, updatedContext)
        }
    } catch (e: Throwable) {
        // Report the failure to the completion
        probeCompletion.resumeWith(Result.failure(e))
        return
    }
    // COROUTINE_SUSPENDED means the function will resume the completion itself later, so only an
    // immediate value is delivered here.
    if (result !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        probeCompletion.resumeWith(Result.success(result as T))
    }
}

internal fun <T, R> ScopeCoroutine<T>.undispatchedResult(receiver: R, block: suspend R.() -> T): Any? {
    var result: Any? = null
    try {
        @Suppress("UNCHECKED_CAST")
        result = (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
    } catch (e: Throwable) {
        // A thrown exception completes the coroutine exceptionally
        result = CompletedExceptionally(e)
    }
    return when {
        result === COROUTINE_SUSPENDED -> COROUTINE_SUSPENDED
        else -> {
            val state = makeCompletingOnce(result)
            when {
                // The block finished but children are still running, so the caller suspends until
                // the coroutine completes.
                state === COMPLETING_WAITING_CHILDREN -> COROUTINE_SUSPENDED
                state is CompletedExceptionally -> {
                    val exception = state.cause
                    // The exception comes from the final state rather than directly from the
                    // catch, and its stack trace is recovered against uCont.
                    throw recoverStackTrace(exception, uCont)
                }
                else -> state.unboxState()
            }
        }
    }
}
