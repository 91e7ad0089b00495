/*
 * Bridges kernel authorisation to a host reply. The auth request moves the automator into the AUTH
 * phase, handleAuthResponse passes the host TLV to the kernel and hands back a deferred, and
 * handleResult later completes that deferred with the final TLV data. Only one deferred is pending
 * at a time; a newer response, reset or cancel cancels the older one.
 */
package com.stripe.core.hardware.emv

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

internal class KernelAuthResponseDelegate : KernelAuthDelegate() {
    private var deferredResult: CompletableDeferred<TransactionResult>? =
        null
    private var finalTlvBlob = ""

    override fun reset() {
        deferredResult?.let {
            it.cancel()
            deferredResult = null
        }
        finalTlvBlob = ""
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
            this.currentPhase = Phase.AUTH
        }
    }

    override fun handleAuthResponse(automator: KernelAutomator, tlvBlob: String): Deferred<TransactionResult> {
        automator.currentPhase = Phase.NONE
        automator.kernelController.sendAuthResponse(tlvBlob)
        deferredResult?.let {
            it.cancel()
        }

        return CompletableDeferred<TransactionResult>().also {
            deferredResult = it
        }
    }

    override fun handleFinalData(tlvBlob: String) {
        // Final data is kept only while a caller is waiting on the deferred, so data that arrives
        // outside an auth round is dropped.
        deferredResult?.let {
            finalTlvBlob = tlvBlob
        }
    }

    override fun handleResult(
        kernelAutomator: KernelAutomator,
        result: TransactionResult.Result
    ) {
        if (result == TransactionResult.Result.ICC_CARD_REMOVED) {
            kernelAutomator.handleCardStatus(CardStatus.NO_CARD)
        }
        kernelAutomator.idleCard()
        // With a pending deferred, the result goes to its awaiter together with the stored final
        // TLV. Otherwise it goes to the listener with no TLV, except for a removed card, which is
        // reported only as NO_CARD status.
        deferredResult?.let {
            it.complete(TransactionResult(result, finalTlvBlob))
            deferredResult = null
        } ?: run {
            if (result != TransactionResult.Result.ICC_CARD_REMOVED) {
                kernelAutomator.transactionListener.handleTransactionResult(TransactionResult(result, null))
            }
        }

        (kernelAutomator.connectedReaderProvider.get())?.let {
            if (it.checkForCardBehavior == CheckForCardBehavior.POLL_FOR_CARD_REMOVAL) {
                kernelAutomator.checkForInsertedCard()
            }
        }
    }

    override fun cancel() {
        deferredResult?.let {
            it.cancel()
            deferredResult = null
        }
    }
}
