/*
 * Acts as the idle handler of the transaction state machine. On each application data update it
 * clears the transaction repository context, then checks the update, connection, transaction and
 * card fields of the new data, in that order, and requests the matching state. The four checks are
 * independent, so one update can call transitionTo more than once. A null field, or a value that
 * is not listed, requests nothing. The base class excludes this handler from its CANCELLED check,
 * so every update reaches it.
 */
package com.stripe.stripeterminal.internal.common.transaction

import com.stripe.core.hardware.emv.CardStatus
import com.stripe.core.readerconnection.ConnectionState
import com.stripe.core.readerupdate.UpdateState
import com.stripe.core.transaction.Transaction
import com.stripe.core.transaction.TransactionRepository
import com.stripe.stripeterminal.internal.common.transaction.TransactionState.CHECK_FOR_UPDATE
import com.stripe.stripeterminal.internal.common.transaction.TransactionState.COLLECT
import com.stripe.stripeterminal.internal.common.transaction.TransactionState.CONNECT
import com.stripe.stripeterminal.internal.common.transaction.TransactionState.DISCONNECT
import com.stripe.stripeterminal.internal.common.transaction.TransactionState.DISCOVER
import com.stripe.stripeterminal.internal.common.transaction.TransactionState.INSTALL_UPDATES
import com.stripe.stripeterminal.internal.common.transaction.TransactionState.REMOVE
import com.stripe.stripeterminal.internal.common.transaction.TransactionState.START_SESSION
import com.stripe.stripeterminal.internal.common.transaction.TransactionState.TIPPING_SELECTION

/**
 * Resets the [TransactionRepository] context on every update and transitions to the state
 * requested by the update, connection, transaction or card status.
 */
internal class EmptyHandler(
    private val transactionRepository: TransactionRepository
) : TransactionStateHandler() {
    override fun onApplicationDataUpdate(new: ApplicationData, old: ApplicationData?) {
        // Runs before any check, so the reset happens on every update, including updates that
        // request no transition.
        transactionRepository.resetContext()

        // CHECKING_FOR_UPDATE maps to CHECK_FOR_UPDATE and INSTALLING_UPDATE maps to
        // INSTALL_UPDATES. Any other update state falls through to the connection check.
        when (new.updateSummary?.state) {
            UpdateState.CHECKING_FOR_UPDATE ->
                transitionTo(CHECK_FOR_UPDATE, "Check for update requested")
            UpdateState.INSTALLING_UPDATE ->
                transitionTo(INSTALL_UPDATES, "Installing updates")
            else -> {}
        }

        when (new.connectionSummary?.state) {
            ConnectionState.DISCOVERING ->
                transitionTo(DISCOVER, "Discovery requested")
            ConnectionState.CONNECTING ->
                transitionTo(CONNECT, "Connect requested")
            ConnectionState.STARTING_SESSION ->
                transitionTo(START_SESSION, "Start session requested")
            ConnectionState.DISCONNECTING ->
                transitionTo(DISCONNECT, "Disconnect requested")
            else -> {}
        }

        // Four transaction types all lead to COLLECT and differ only in the log reason.
        // TIPPING_SELECTION goes to its own state instead.
        when (new.summary?.type) {
            Transaction.Type.PAYMENT_METHOD ->
                transitionTo(COLLECT, "Payment method requested")
            Transaction.Type.REUSABLE_CARD ->
                transitionTo(COLLECT, "Reusable card requested")
            Transaction.Type.INTERAC_REFUND ->
                transitionTo(COLLECT, "Interac refund requested")
            Transaction.Type.SETUP_INTENT ->
                transitionTo(COLLECT, "Payment method for SetupIntent requested")
            Transaction.Type.TIPPING_SELECTION ->
                transitionTo(TIPPING_SELECTION, "Tipping selection requested")
            else -> {}
        }

        // Checked last, after any transaction-type transition. A CARD_IDLE status requests REMOVE.
        when (new.cardStatus) {
            CardStatus.CARD_IDLE ->
                transitionTo(REMOVE, "Remove requested")
            else -> {}
        }
    }
}
