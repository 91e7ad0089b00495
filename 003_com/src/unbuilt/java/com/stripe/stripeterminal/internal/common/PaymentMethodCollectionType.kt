package com.stripe.stripeterminal.internal.common

import com.stripe.core.currency.Amount
import com.stripe.stripeterminal.external.models.PaymentIntent
import currency.Currency

/**
 * [PaymentMethodCollectionType] provides a typed representation for the result of what payment
 * method we can collect.
 *
 * All possible payment method collections MUST be represented by this sealed class.
 */
sealed class PaymentMethodCollectionType(val amount: Amount) {
    /**
     * When set, tipEligibleAmount is held apart from the total amount, which is passed to the
     * parent.
     */
    class Sale(
        val intent: PaymentIntent,
        amount: Amount,
        val skipTipping: Boolean = false,
        val manualEntry: Boolean = false,
        val isOffline: Boolean = false,
        val updatePaymentIntent: Boolean = false,
        val tipEligibleAmount: Amount? = null,
    ) : PaymentMethodCollectionType(amount)

    class Refund(
        amount: Amount,
        val chargeId: String,
    ) : PaymentMethodCollectionType(amount)

    /**
     * Requirement records whether any verification is accepted or whether online or offline PIN is
     * required.
     */
    class StrongCustomerAuthentication(
        val intentId: String,
        amount: Amount,
        val requirement: Requirement
    ) : PaymentMethodCollectionType(amount) {
        enum class Requirement {
            GENERIC,
            ONLINE_OR_OFFLINE_PIN
        }
    }

    /**
     * Setup collects no funds, so the amount is always zero; the USD currency here has no bearing
     * on any charge.
     */
    class SetupIntent(val intentId: String) : PaymentMethodCollectionType(Amount(0L, Currency.USD))
}
