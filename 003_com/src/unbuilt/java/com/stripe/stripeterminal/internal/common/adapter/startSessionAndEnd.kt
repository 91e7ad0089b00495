/*
 * Starts the operation's session and turns any flow error into an unexpected-SDK-error exception
 * on the operation. It then completes the operation, ends the connection operation and updates the
 * adapter.
 */
package com.stripe.stripeterminal.internal.common.adapter

import com.stripe.core.hardware.Reader
import com.stripe.stripeterminal.external.models.TerminalException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull

internal suspend fun startSessionAndEnd(
    operation: BbposAdapterLegacy.StartSessionOperation,
    hardwareReader: Reader,
    legacy: BbposAdapterLegacy,
) {
    operation.startSession(hardwareReader)
        .catch { error ->
            operation.setException(
                TerminalException(
                    TerminalException.TerminalErrorCode.UNEXPECTED_SDK_ERROR,
                    "Session initialization failed: ${error.message}",
                ),
            )
        }.firstOrNull()
    // This is reached after a failure too, because catch swallows the error.
    operation.set(Unit)
    legacy.connectionManager.endOperation()
    legacy.update()
}
