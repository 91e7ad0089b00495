/*
 * Watches a payment in progress and decides where it goes next. Each update is checked against a
 * fixed priority: a pending cardholder confirmation, then a card still processing, then a
 * collected payment, then an error, then a missing card. The first match wins and the later
 * conditions are not checked. A payment, an error and a card removal all lead to PAYMENT_COMPLETE,
 * with only the log reason differing.
 */
package com.stripe.stripeterminal.internal.common.transaction

import com.stripe.core.hardware.emv.CardStatus
import com.stripe.core.hardware.emv.Confirmation
import com.stripe.stripeterminal.internal.common.transaction.TransactionState.ACCOUNT_SELECTION
import com.stripe.stripeterminal.internal.common.transaction.TransactionState.APPLICATION_SELECTION
import com.stripe.stripeterminal.internal.common.transaction.TransactionState.LANGUAGE_SELECTION
import com.stripe.stripeterminal.internal.common.transaction.TransactionState.PAYMENT_COMPLETE

/**
 * Handles updates when in [TransactionState.PAYMENT_PROCESSING].  Awaits confirmation from the
 * cardholder for any requested confirmations.  Transitions to [TransactionState.PAYMENT_COMPLETE]
 * if payment processing is complete.
 */
internal class PaymentProcessingHandler : TransactionStateHandler() {
    override fun onEnter(data: ApplicationData?, state: TransactionState?) {
        // Replays the current data as both new and old, so a condition already present on entry is
        // handled at once. This direct call skips the cancellation check in onUpdate, and null
        // data does nothing.
        data?.let { onApplicationDataUpdate(it, it) }
    }

    override fun onApplicationDataUpdate(new: ApplicationData, old: ApplicationData?) {
        val confirmation = new.summary?.confirmation
        val confirmationRequested = confirmation != null

        val cardProcessing = new.cardStatus == CardStatus.CARD_PROCESSING
        val noCard = new.cardStatus == CardStatus.NO_CARD

        val hasPayment = new.summary?.hasPayment == true

        val error = new.summary?.error
        when {
            // Confirmation types other than the three listed leave the state unchanged. Because
            // this branch matched, the payment, error and card checks are not reached.
            confirmationRequested -> when (confirmation) {
                is Confirmation.ApplicationSelection -> {
                    transitionTo(APPLICATION_SELECTION, "Application selection confirmation requested")
                }
                is Confirmation.AccountSelection -> {
                    transitionTo(ACCOUNT_SELECTION, "Account selection confirmation requested")
                }
                is Confirmation.LanguageSelection -> {
                    transitionTo(LANGUAGE_SELECTION, "Language selection confirmation requested")
                }
                else -> {
                    // no-op
                }
            }
            // Takes priority over hasPayment. With CARD_PROCESSING and a payment present, the
            // handler only logs and waits for a later update.
            cardProcessing -> {
                LOGGER.d(TAG, "Waiting for card to finish processing")
            }
            hasPayment -> {
                transitionTo(PAYMENT_COMPLETE, "Collected successfully")
            }
            error != null -> {
                transitionTo(PAYMENT_COMPLETE, "Failed to collect: $error")
            }
            // If no condition holds, for example a card present but not processing with no payment
            // and no error, no transition is made.
            noCard -> {
                transitionTo(PAYMENT_COMPLETE, "Card removed too soon")
            }
        }
    }

    companion object {
        private const val TAG = "PaymentProcessingHandler"
    }
}
