/*
 * Turns the legacy reader's update-check callbacks into a channel producer. It subscribes to
 * target-version and reader-exception events, starts the update check, and keeps both
 * subscriptions until the channel closes. A returned version is converted and sent, while a
 * missing version sets an exception on the operation instead. A reader exception sends null.
 */
package com.stripe.stripeterminal.internal.common.adapter

import com.stripe.core.hardware.Optional
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.external.models.ReaderSoftwareUpdate
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.internal.common.makers.ReaderSoftwareUpdateMaker
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking

internal suspend fun ProducerScope<ReaderSoftwareUpdate?>.checkTmsTargetVersionFlow(
    legacy: BbposAdapterLegacy,
    reader: Reader,
    operation: BbposAdapterLegacy.CheckForUpdateOperation,
) {
    val updateDisposable = legacy.updateListener.readerTargetVersionObservable.subscribe { update ->
        if (legacy.operationInProgress is BbposAdapterLegacy.CheckForUpdateOperation) {
            when (update) {
                is Optional.Present -> {
                    trySendBlocking(ReaderSoftwareUpdateMaker.create(reader, update.value))
                }

                is Optional.Absent -> {
                    operation.setException(
                        TerminalException(
                            TerminalException.TerminalErrorCode.UNEXPECTED_SDK_ERROR,
                            "No target version returned",
                        ),
                    )
                }
            }
        }
        close()
    }

    val exceptionDisposable = legacy.readerStatusListener.readerExceptionObservable.subscribe {
        // Sends null and leaves the channel open.
        trySendBlocking(null)
    }

    // Invoke checkForUpdates right after registering our observers
    legacy.readerUpdateController.checkForUpdates()

    // Both subscriptions are disposed when the channel closes or the collector cancels.
    awaitClose {
        updateDisposable.dispose()
        exceptionDisposable.dispose()
    }
}
