/*
 * Starts a coroutine through its context's interceptor with a cancellation-aware resume. It either
 * resumes an existing continuation or first creates one from a suspend function and its receiver,
 * and runSafely makes any throw during startup reach a completion.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.internal.resumeCancellableWith

public fun Continuation<Unit>.startCancellable(
    fatalCompletion: Continuation<*>
) = runSafely(fatalCompletion) {
    intercepted().resumeCancellableWith(Result.success(Unit))
}

public fun <R, T> (suspend (R) -> T).startCoroutineCancellable(
    receiver: R, completion: Continuation<T>,
    onCancellation: ((cause: Throwable) -> Unit)? = null
) = runSafely(completion) {
    createCoroutineUnintercepted(receiver, completion).intercepted()
        .resumeCancellableWith(Result.success(Unit), onCancellation)
}

/**
 * Because it is inline, block runs in the caller's frame and no extra lambda object is created.
 */
private inline fun runSafely(completion: Continuation<*>, block: () -> Unit) {
    try {
        block()
    } catch (e: Throwable) {
        // Report the failure to the completion, then rethrow it
        completion.resumeWith(Result.failure(e))
        throw e
    }
}
