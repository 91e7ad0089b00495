package com.stripe.stripeterminal.internal.common.transaction

import com.stripe.core.hardware.ReaderController
import com.stripe.stripeterminal.internal.common.transaction.TransactionState.EMPTY

/**
 * Starts a reader session with the connected reader when entered from
 * [TransactionState.EMPTY].
 */
internal class SessionHandler(private val readerController: ReaderController) :
    TransactionStateHandler() {
    override fun onEnter(data: ApplicationData?, state: TransactionState?) {
        // A session is only started when entered from EMPTY and a device is known; otherwise
        // entering does nothing.
        if (state == EMPTY) {
            data?.connectionSummary?.device?.let {
                readerController.startSession(it)
            }
        }
    }
}
