/*
 * Handles kernel authorisation without waiting for a host reply: every auth request is answered at
 * once with a fixed response code, and the later transaction result goes to the transaction
 * listener only if that answer was not sent. The flag set on the request path is cleared by reset
 * and decides what handleResult reports.
 */
package com.stripe.core.hardware.emv

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

internal class KernelAuthNoResponseDelegate : KernelAuthDelegate() {
    private var authReceived = false
    override fun reset() {
        authReceived = false
    }

    override fun handleAuthRequest(
        kernelAutomator: KernelAutomator,
        tlvBlob: String,
        callbackInterface: CombinedKernelInterface,
        transactionType: TransactionType,
        tag: String
    ) {
        doHandleAuthRequest(
            kernelAutomator,
            tlvBlob,
            callbackInterface,
            transactionType,
            tag
        ) {
            // Answer with authorisation response code (tag 8A) "05".
            kernelAutomator.kernelController.sendAuthResponse("8A023035")
            authReceived = true
        }
    }

    /**
     * Returns a deferred that is already cancelled, so awaiting it throws CancellationException
     * and no host response is ever applied here.
     */
    override fun handleAuthResponse(automator: KernelAutomator, tlvBlob: String): Deferred<TransactionResult> =
        CompletableDeferred<TransactionResult>().apply {
            cancel()
        }

    override fun handleFinalData(tlvBlob: String) {
    }

    override fun handleResult(
        kernelAutomator: KernelAutomator,
        result: TransactionResult.Result
    ) {
        if (result == TransactionResult.Result.ICC_CARD_REMOVED) {
            kernelAutomator.handleCardStatus(CardStatus.NO_CARD)
        } else if (!authReceived) {
            kernelAutomator.transactionListener.handleTransactionResult(TransactionResult(result, null))
        }
        kernelAutomator.idleCard()
        (kernelAutomator.connectedReaderProvider.get())?.let {
            if (it.checkForCardBehavior == CheckForCardBehavior.POLL_FOR_CARD_REMOVAL) {
                kernelAutomator.checkForInsertedCard()
            }
        }
    }

    override fun cancel() {
    }
}
