/*
 * Asks the legacy reader for battery info and completes the operation with the first value. That
 * value is a battery reading, or null when the reader reports an exception, or reports busy during
 * this request.
 */
package com.stripe.stripeterminal.internal.common.adapter

import com.stripe.stripeterminal.external.models.ReaderBatteryInfo
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first

internal suspend fun requestReaderBatteryInfo(
    operation: BbposAdapterLegacy.RequestReaderBatteryInfoOperation,
    legacy: BbposAdapterLegacy,
) {
    // Subscriptions are registered before the request so no reply is missed, and first() ends the
    // flow after one value, running awaitClose to dispose all three.
    val readerInfo = callbackFlow {
        val infoDisposable = legacy.readerStatusListener.readerBatteryInfoObservable.subscribe {
            trySendBlocking(ReaderBatteryInfo.fromReaderInfo(it))
            close()
        }
        val exceptionDisposable = legacy.readerStatusListener.readerExceptionObservable.subscribe {
            trySendBlocking(null)
        }
        val deviceBusyDisposable = legacy.readerStatusListener.readerDeviceBusyObservable.subscribe {
            // Busy events are ignored unless a battery-info request is the operation in progress.
            if (legacy.operationInProgress is BbposAdapterLegacy.RequestReaderBatteryInfoOperation) {
                trySendBlocking(null)
            }
        }
        legacy.readerInfoController.requestReaderBatteryInfo()
        awaitClose {
            infoDisposable.dispose()
            exceptionDisposable.dispose()
            deviceBusyDisposable.dispose()
        }
    }.first()
    operation.set(
        readerInfo,
    )
}
