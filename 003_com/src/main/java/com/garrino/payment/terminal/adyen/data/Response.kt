/*
 * Holds a payment's outcome fields plus helpers and JSON models for a terminal reply. The
 * companion's decodeQuery turns an "a=1&b=2" string into a map, and getPaymentCard turns decoded
 * CardData into a PaymentCard. The nested serializable classes mirror the JSON tree:
 * PaymentResponse holds a Response, an optional PaymentResult and SaleData, and PaymentResult
 * leads down to card data and the acquirer transaction ID.
 */
package com.garrino.payment.terminal.adyen.data

import android.net.Uri
import android.util.Log
import com.garrino.payment.terminal.PaymentCard
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

abstract class Response(open val success: Boolean) {
    /**
     * These outcome fields are mutable and start empty or zero, so they keep those defaults until
     * something assigns them after construction.
     */
    var currency = ""
    var amount = 0
    var card: PaymentCard? = null
    var reference = ""
    var transactionId = ""
    var message = ""

    companion object {
        private const val TAG = "Response"

        // Splits "a=1&b=2" into a map, URL-decoding each value; a missing value becomes ""
        fun decodeQuery(query: String): Map<String, String> {
            return query
                .split("&")
                .fold(mutableMapOf<String, String>()) { acc, s ->
                    val split = s.split("=")
                    // Only the text between the first and second "=" is kept, so "a=b=c" maps a to
                    // "b"; a repeated key keeps its last value, and an empty query yields one
                    // entry with an empty key.
                    acc[split[0]] = Uri.decode(split.getOrElse(1) { "" })
                    acc
                }
                .toMap()
        }

        fun getPaymentCard(data: CardData?): PaymentCard? {
            Log.d(TAG, "getPaymentCard()")
            // A null CardData gives a null card and skips the PaymentCard formatting entirely.
            return data?.let {
                // When SensitiveCardData is absent, the expiry helper gets an empty string along
                // with the MMyy pattern.
                PaymentCard(
                    it.PaymentBrand,
                    PaymentCard.lastDigits(it.MaskedPan),
                    PaymentCard.firstDigits(it.MaskedPan),
                    PaymentCard.expiry(it.SensitiveCardData?.ExpiryDate ?: "", "MMyy")
                )
            }
        }
    }

    @Serializable
    data class PaymentResponse(
        @SerialName("PaymentResult") val paymentResult: PaymentResult? = null,
        @SerialName("Response") val response: Response,
        @SerialName("SaleData") val saleData: SaleData,
    )

    /**
     * Inside this class body, the name Response used in PaymentResponse resolves to this nested
     * data class, not to the abstract outer one.
     */
    @Serializable
    data class Response(
        @SerialName("AdditionalResponse") val additionalResponse: String = "",
        @SerialName("ErrorCondition") val errorCondition: String = "",
        @SerialName("Result") val result: String
    )

    @Serializable
    data class PaymentResult(
        @SerialName("AmountsResp") val amountsResp: AmountsResp? = null,
        @SerialName("PaymentInstrumentData") val paymentInstrumentData: PaymentInstrumentData? = null,
        @SerialName("PaymentAcquirerData") val paymentAcquirerData: PaymentAcquirerData? = null,
    )

    /**
     * Properties without defaults, such as AuthorizedAmount, Currency and Result, are required
     * keys, and kotlinx.serialization fails decoding when one is missing.
     */
    @Serializable
    data class AmountsResp(
        @SerialName("AuthorizedAmount") val authorizedAmount: Float,
        @SerialName("Currency") val currency: String,
    )

    @Serializable
    data class PaymentInstrumentData(
        @SerialName("CardData") val cardData: CardData? = null,
    )

    @Serializable
    data class CardData(
        val MaskedPan: String = "",
        val PaymentBrand: String = "",
        @SerialName("SensitiveCardData") val SensitiveCardData: SensitiveCardData? = null,
    )

    @Serializable
    data class SensitiveCardData(
        val ExpiryDate: String,
    )

    @Serializable
    data class PaymentAcquirerData(
        @SerialName("AcquirerTransactionID") val acquirerTransactionID: AcquirerTransactionID? = null,
    )

    @Serializable
    data class AcquirerTransactionID(
        @SerialName("TransactionID") val transactionID: String,
    )

    @Serializable
    data class SaleData(
        @SerialName("SaleTransactionID") val saleTransactionID: SaleTransactionID,
    )

    @Serializable
    data class SaleTransactionID(
        val TimeStamp: String,
        @SerialName("TransactionID") val transactionID: String,
    )

    @Serializable
    data class EventNotification(
        @SerialName("EventDetails") val eventDetails: String,
        @SerialName("EventToNotify") val eventToNotify: String,
    )

}
