/*
 * Stops USB and emits Unit once the reader reports the disconnect, then closes the channel.
 */
package com.stripe.stripeterminal.internal.common.adapter

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking

internal suspend fun ProducerScope<Unit>.disconnectUsbReader(
    legacy: BbposUsbAdapterLegacy
) {
    val subscription =
        legacy.readerStatusListener.readerDisconnectObservable.subscribe { _ ->
            trySendBlocking(Unit)
            close()
        }

    // The regular disconnect handler stays detached from here until the channel closes.
    legacy.removeReaderDisconnectHandler()
    legacy.deviceController.stopUsb()

    awaitClose {
        subscription.dispose()
        // Re-registers the handler on every close path, including cancellation.
        legacy.registerReaderDisconnectHandler()
    }
}
