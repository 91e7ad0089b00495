package com.stripe.stripeterminal.internal.common.transaction

import com.stripe.core.hardware.status.CancellationType.CANCEL_DURING_OPERATION
import com.stripe.core.hardware.status.ReaderStatusListener
import com.stripe.core.transaction.Transaction
import com.stripe.stripeterminal.internal.common.transaction.TransactionState.COLLECT
import com.stripe.stripeterminal.internal.common.transaction.TransactionState.COLLECT_PAYMENT_PRESENT
import com.stripe.stripeterminal.internal.common.transaction.TransactionState.EMPTY

/**
 * Handles the [TransactionState.PAYMENT_COMPLETE] state.  Transitions to
 * [TransactionState.COLLECT_PAYMENT_PRESENT] if there was an [Transaction] payment method present,
 * to [TransactionState.EMPTY] if the transaction was terminated, otherwise returns to
 * [TransactionState.COLLECT].
 *
 * @property statusListener listener to surface cancellation when an active transaction is aborted.
 */
internal class PaymentCompleteHandler(
    private val statusListener: ReaderStatusListener
) : TransactionStateHandler() {
    override fun onEnter(data: ApplicationData?, state: TransactionState?) {
        val summary = data?.summary
        // Order matters: a collected payment wins over a TERMINATED error, and any other error or
        // a missing summary returns to COLLECT.
        when {
            summary?.hasPayment == true ->
                transitionTo(COLLECT_PAYMENT_PRESENT, "Collect completed")
            summary?.error == Transaction.Error.TERMINATED -> {
                // The cancellation is surfaced before leaving the state, so the listener hears
                // about it while the transaction is still marked complete.
                statusListener.handleCancellation(CANCEL_DURING_OPERATION)
                transitionTo(EMPTY, "Transaction cancelled")
            }
            else ->
                transitionTo(COLLECT, "Collect failed")
        }
    }
}
