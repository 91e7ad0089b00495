/*
 * Times suspend calls and flows with a HealthLogger timer, starting it before the work and ending
 * it with an outcome and optional tags. The suspend variants run the work in an async child of
 * coroutineScope and end the timer after awaiting. The flow variants end it from onEach or
 * onCompletion. Each timer is opened by startTimer with the caller's eventSetter and closed by
 * endTimer.
 */
package com.stripe.core.logging

import com.squareup.wire.Message
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class ExecutionTimeLogger<
    D : Message<D, DB>,
    DB : Message.Builder<D, DB>,
    S : Message<S, SB>,
    SB : Message.Builder<S, SB>
    >(private val logger: HealthLogger<D, DB, S, SB>) {

    suspend fun <R> reportExecution(
        eventSetter: (DB, SB) -> Unit,
        runnable: suspend () -> R,
        outcomeAndTags: (R) -> Pair<Outcome, Map<String, String>>
    ): R {
        // Start timer
        val timer = logger.startTimer(
            eventSetter = eventSetter
        )
        val result = coroutineScope { async { runnable() } }
        // End timer on success
        return result.await().apply {
            // outcomeAndTags sees only a returned result; if runnable throws, await rethrows
            // before this point and endTimer is not called.
            outcomeAndTags(this).let {
                logger.endTimer(timer, it.first, it.second)
            }
        }
    }

    suspend fun <R> reportExecutionWithException(
        tags: Map<String, String> = mapOf(),
        eventSetter: (DB, SB) -> Unit,
        runnable: suspend () -> R
    ): R {
        val timer = logger.startTimer(
            tags = tags,
            eventSetter = eventSetter
        )

        // runCatching catches every Throwable, including CancellationException, so cancellation is
        // also recorded as GenericError before getOrThrow rethrows it.
        return runCatching {
            coroutineScope { async { runnable() } }
                .await()
                .also { logger.endTimer(timer, outcome = Outcome.Ok) }
        }
            .onFailure { logger.endTimer(timer, outcome = Outcome.GenericError) }
            .getOrThrow()
    }

    fun <R> reportFlowExecution(
        runnable: () -> Flow<R>,
        shouldTimerEnd: (R) -> Boolean,
        getOutcomeAndTags: (R) -> Pair<Outcome, Map<String, String>>,
        eventSetter: (DB, SB) -> Unit
    ): Flow<R> {
        // The timer starts when this method is called, not when the returned flow is collected.
        val timer = logger.startTimer(
            eventSetter = eventSetter
        )

        // Each emitted element for which shouldTimerEnd returns true calls endTimer on this same
        // timer.
        return runnable()
            .onEach { result ->
                if (shouldTimerEnd(result)) {
                    getOutcomeAndTags(result).let {
                        logger.endTimer(timer, it.first, it.second)
                    }
                }
            }
    }

    fun <R> Flow<R>.reportFlowExecutionWithException(
        tags: Map<String, String> = mapOf(),
        eventSetter: (DB, SB) -> Unit
    ): Flow<R> {
        // One variable serves every collection of the returned flow, and each collection's onStart
        // overwrites it.
        var timer: PendingTimer? = null

        return this
            .onStart {
                timer = logger.startTimer(
                    tags = tags,
                    eventSetter = eventSetter
                )
            }
            .onCompletion { t ->
                timer?.let {
                    // A null cause means normal completion; an exception or cancellation gives a
                    // non-null cause.
                    if (t == null) {
                        logger.endTimer(it, outcome = Outcome.Ok)
                    } else {
                        logger.endTimer(it, outcome = Outcome.GenericError)
                    }
                }
            }
    }
}
