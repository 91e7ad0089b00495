package com.stripe.stripeterminal.internal.common.transaction

import com.stripe.core.hardware.ReaderController
import com.stripe.core.hardware.emv.CardStatus
import com.stripe.core.readerconnection.ConnectionState
import com.stripe.stripeterminal.internal.common.transaction.TransactionState.DISCONNECT
import com.stripe.stripeterminal.internal.common.transaction.TransactionState.EMPTY

/**
 * Handles the [TransactionState.REMOVE] state.  Transitions to [TransactionState.DISCONNECT] if a
 * disconnect is in progress, otherwise to [TransactionState.EMPTY] once the card is removed.
 */
internal class RemoveHandler(
    private val readerController: ReaderController
) : TransactionStateHandler() {
    override fun onApplicationDataUpdate(new: ApplicationData, old: ApplicationData?) {
        val cardRemoved = new.cardStatus == CardStatus.NO_CARD
        when {
            // A disconnect in progress wins over card removal, so the card need not be removed
            // before disconnecting.
            new.connectionSummary?.state == ConnectionState.DISCONNECTING -> {
                transitionTo(DISCONNECT)
            }
            cardRemoved -> {
                transitionTo(EMPTY, "Card removed, transaction already cancelled")
            }
        }
    }
}
