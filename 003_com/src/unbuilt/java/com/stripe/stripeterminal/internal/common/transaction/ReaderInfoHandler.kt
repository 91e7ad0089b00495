/*
 * Asks the reader controller for reader info when entered with CONNECT as the given state.
 */
package com.stripe.stripeterminal.internal.common.transaction

import com.stripe.core.hardware.ReaderController
import com.stripe.stripeterminal.internal.common.transaction.TransactionState.CONNECT

/**
 * Handle the [TransactionState.CONNECT] state.  Requests reader info from [ReaderController].
 */
internal class ReaderInfoHandler(
    private val readerController: ReaderController
) : TransactionStateHandler() {
    override fun onEnter(data: ApplicationData?, state: TransactionState?) {
        // Any other state value, including null, leaves the reader untouched, and the data
        // argument is not used.
        if (state == CONNECT) {
            readerController.requestReaderInfo()
        }
    }
}
