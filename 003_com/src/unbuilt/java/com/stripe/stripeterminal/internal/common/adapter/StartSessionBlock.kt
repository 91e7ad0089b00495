/*
 * Starts a session on the given reader inside a channel producer, turning listener events into a
 * single Unit emission or a cancellation. Both subscriptions are made before startSession and
 * update run, and awaitClose then suspends until one of them ends the channel.
 */
package com.stripe.stripeterminal.internal.common.adapter

import com.stripe.core.hardware.Reader
import com.stripe.core.hardware.status.ReaderException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking

private suspend fun ProducerScope<Unit>.startSessionBlock(
    legacy: BbposAdapterLegacy,
    reader: Reader
) {
    val successSubscription = legacy.readerStatusListener.sessionInitializedObservable
        .subscribe {
            // On success, one Unit is sent and then the channel is closed, so awaitClose resumes
            // and disposes both subscriptions.
            trySendBlocking(Unit)
            close()
        }

    // A session exception cancels the producer, with the ReaderException kept as the cause.
    val errorSubscription = legacy.readerStatusListener.sessionExceptionObservable
        .subscribe { exception: ReaderException ->
            cancel(CancellationException(exception.message, exception))
        }

    legacy.connectionManager.startSession(reader)

    legacy.update()

    // Keep both subscriptions alive until the session flow completes or is cancelled
    awaitClose {
        successSubscription.dispose()
        errorSubscription.dispose()
    }
}
