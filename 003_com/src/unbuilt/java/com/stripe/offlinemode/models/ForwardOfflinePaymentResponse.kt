/*
 * Wraps the outcome of forwarding one offline payment intent as one of three cases, each carrying
 * the request that produced it, so a `when` over this sealed type must handle success, failure and
 * cancellation.
 */
package com.stripe.offlinemode.models

import com.stripe.proto.model.rest.PaymentIntent
import com.stripe.stripeterminal.external.models.TerminalException
import java.util.concurrent.CancellationException

/**
 * Response object from attempting to forward an offline payment intent
 */
sealed class ForwardOfflinePaymentResponse(
    open val request: ForwardOfflinePaymentRequest
) {

    data class Success(
        val paymentIntent: PaymentIntent,
        override val request: ForwardOfflinePaymentRequest
    ) : ForwardOfflinePaymentResponse(request)

    data class Failure(
        val error: TerminalException,
        override val request: ForwardOfflinePaymentRequest
    ) : ForwardOfflinePaymentResponse(request)

    /**
     * Holds a java.util.concurrent.CancellationException rather than a TerminalException, so a
     * cancelled forward is kept apart from Failure.
     */
    data class Cancel(
        val exception: CancellationException,
        override val request: ForwardOfflinePaymentRequest
    ) : ForwardOfflinePaymentResponse(request)
}
