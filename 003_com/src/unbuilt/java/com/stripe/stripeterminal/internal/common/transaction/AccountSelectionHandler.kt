package com.stripe.stripeterminal.internal.common.transaction

import com.stripe.core.hardware.emv.Confirmation.AccountSelection
import com.stripe.stripeterminal.internal.common.transaction.TransactionState.PAYMENT_PROCESSING

/**
 * Handler for the ACCOUNT_SELECTION transaction state
 */
class AccountSelectionHandler : TransactionStateHandler() {

    /**
     * Moves on whenever the confirmation is no longer AccountSelection, including when summary or
     * confirmation is null.
     */
    override fun onApplicationDataUpdate(
        new: ApplicationData,
        old: ApplicationData?
    ) {
        // Once we get confirmation back, indicating we're past account selection, transition to
        // PAYMENT_PROCESSING
        if (new.summary?.confirmation !is AccountSelection) {
            // Can fire on every later update while this handler is active, since nothing here
            // checks old.
            transitionTo(PAYMENT_PROCESSING, "Account selected")
        }
    }

}
