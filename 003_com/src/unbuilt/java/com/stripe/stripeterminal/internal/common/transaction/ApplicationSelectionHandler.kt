package com.stripe.stripeterminal.internal.common.transaction

import com.stripe.core.hardware.emv.Confirmation.ApplicationSelection
import com.stripe.stripeterminal.internal.common.transaction.TransactionState.PAYMENT_PROCESSING

/**
 * Handler for the APPLICATION_SELECTION transaction state
 */
class ApplicationSelectionHandler : TransactionStateHandler() {

    /**
     * Any update whose confirmation is not ApplicationSelection leaves this state, a null summary
     * included.
     */
    override fun onApplicationDataUpdate(
        new: ApplicationData,
        old: ApplicationData?
    ) {
        // Once we get confirmation back, indicating we're past application selection, transition
        // to PAYMENT_PROCESSING
        if (new.summary?.confirmation !is ApplicationSelection) {
            // Does not compare with old, so repeated non-selection updates each request the
            // transition.
            transitionTo(PAYMENT_PROCESSING, "Application selected")
        }
    }

}
