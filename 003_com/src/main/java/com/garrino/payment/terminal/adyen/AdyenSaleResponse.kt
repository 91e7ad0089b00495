/*
 * Turns the terminal's JSON reply into a sale result. fromString decodes a Body and ignores keys
 * not modelled here. With no PaymentResponse under SaleToPOIResponse, it builds a failed result
 * from the EventNotification in SaleToPOIRequest. Otherwise it copies the outcome, amount, card,
 * currency, message and ids into the inherited fields. The nested classes mirror the JSON layout,
 * so their property names must match the JSON keys exactly.
 */
package com.garrino.payment.terminal.adyen

import android.util.Log

import com.garrino.payment.terminal.adyen.data.MessageHeader
import com.garrino.payment.terminal.adyen.data.Response

import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlin.math.roundToInt

/**
 * Only success goes through the constructor; fromString fills every other field afterwards inside
 * apply.
 */
class AdyenSaleResponse(
    override val success: Boolean
) : Response(success) {

    /**
     * Both keys default to null, so a reply carrying only one of them still decodes.
     */
    @Serializable
    data class Body(
        val SaleToPOIRequest: SaleToPOIRequest? = null,
        val SaleToPOIResponse: SaleToPOIResponse? = null
    )

    @Serializable
    data class SaleToPOIRequest(
        val EventNotification: Response.EventNotification,
        val MessageHeader: MessageHeader
    )


    @Serializable
    data class SaleToPOIResponse(
        val MessageHeader: MessageHeader,
        val PaymentResponse: Response.PaymentResponse? = null
    )

    override fun toString(): String =
        """
            |AdyenSaleResponse(
            |    amount: $amount,
            |    card: $card,
            |    currency: $currency,
            |    message: $message,
            |    referencet: $reference,
            |    success: $success,
            |    transactionId: $transactionId
            |)
        """.trimMargin()

    companion object {
        private const val TAG = "AdyenSaleResponse"


        fun fromString(data: String): AdyenSaleResponse {
            Log.d(TAG, "fromString()")
            // Unmodelled keys are skipped, but a missing required field such as MessageHeader
            // still makes decoding throw.
            val decoder = Json { ignoreUnknownKeys = true }
            val body = decoder.decodeFromString<Body>(data)
            val response = body.SaleToPOIResponse?.PaymentResponse
            if (response == null) {
                // Without a payment response the terminal reports an event notification instead
                val notification = body.SaleToPOIRequest?.EventNotification
                // Plus signs become spaces as in form-encoded text, so "Card+removed" reads "Card
                // removed"; with no notification the message ends up "null - ".
                val eventMessage = (decodeQuery(notification?.eventDetails ?: "")["message"] ?: "")
                    .replace('+', ' ')
                return AdyenSaleResponse(false).apply {
                    this.message = "${notification?.eventToNotify} - $eventMessage"
                }
            } else {
                val paymentResult = response.paymentResult
                val paymentCard = paymentResult?.paymentInstrumentData?.cardData
                val amountsResp = paymentResult?.amountsResp
                val amount = amountsResp?.authorizedAmount ?: 0F
                val result = decodeQuery(response.response.additionalResponse)
                // The refusal reason is used only when there is no message, and an empty string
                // when neither is present.
                val message = result["message"] ?: result["refusalReason"] ?: ""
                // Only the exact text "Success" counts; any other result is false.
                val success = response.response.result == "Success"
                val transactionId = paymentResult?.paymentAcquirerData?.acquirerTransactionID?.transactionID
                    .orEmpty()

                return AdyenSaleResponse(success).apply {
                    // Authorized amount is a decimal in major units, stored here as whole minor
                    // units: 12.34 becomes 1234; rounding keeps a float like 12.339999 at 1234.
                    this.amount = (amount * 100).roundToInt()
                    this.card = getPaymentCard(paymentCard)
                    this.currency = amountsResp?.currency.orEmpty()
                    this.message = message
                    this.reference = response.saleData.saleTransactionID.transactionID
                    this.transactionId = transactionId
                }
            }
        }
    }
}
