/*
 * Base for the transaction handlers. onUpdate is final and checks each incoming update for a fully
 * idle state before the subclass sees it. Subclasses react by overriding onApplicationDataUpdate
 * and onEnter.
 */
package com.stripe.stripeterminal.internal.common.transaction

import com.stripe.core.readerconnection.ConnectionState
import com.stripe.core.readerupdate.UpdateState
import com.stripe.core.statemachine.StateHandler
import com.stripe.core.stripeterminal.log.Log
import com.stripe.stripeterminal.internal.common.transaction.TransactionState.CANCELLED

/**
 * Base class for [StateHandler]s dealing with [TransactionState]s and [ApplicationData].
 */
internal abstract class TransactionStateHandler : StateHandler<TransactionState, ApplicationData>() {
    final override fun onUpdate(new: ApplicationData, old: ApplicationData?) {
        // CANCELLED is chosen only when all three fields are present and idle. A null connection
        // or update summary fails its comparison, so the update goes to the subclass instead.
        when {
            // the remove handler should be handled even if the connection is lost.
            this !is EmptyHandler && this !is RemoveHandler &&
                new.summary?.type == null &&
                new.connectionSummary?.state == ConnectionState.NONE &&
                new.updateSummary?.state == UpdateState.NONE -> {
                transitionTo(CANCELLED)
            }
            else -> onApplicationDataUpdate(new, old)
        }
    }

    /**
     * By default updates are ignored; handlers that act only in onEnter rely on this.
     */
    open fun onApplicationDataUpdate(new: ApplicationData, old: ApplicationData?) {}

    internal companion object {
        internal val LOGGER: Log = Log.getLogger(TransactionStateHandler::class.java)
    }
}
