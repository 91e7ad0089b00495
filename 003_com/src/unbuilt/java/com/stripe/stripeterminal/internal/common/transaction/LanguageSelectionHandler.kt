package com.stripe.stripeterminal.internal.common.transaction

import com.stripe.core.hardware.emv.Confirmation
import com.stripe.stripeterminal.internal.common.transaction.TransactionState.PAYMENT_PROCESSING

/**
 * Handles updates when in [TransactionState.LANGUAGE_SELECTION].  Waits until the language
 * selection confirmation is completed by the cardholder and then transitions to
 * [TransactionState.PAYMENT_PROCESSING].
 */
internal class LanguageSelectionHandler : TransactionStateHandler() {
    override fun onApplicationDataUpdate(new: ApplicationData, old: ApplicationData?) {
        // Any confirmation other than language selection, including none at all, counts as the
        // cardholder having finished, so processing resumes.
        if (new.summary?.confirmation !is Confirmation.LanguageSelection) {
            transitionTo(PAYMENT_PROCESSING, "Language selected")
        }
    }
}
