/*
 * Builds the pretty-printed JSON body of a payment request for an Adyen terminal. The constructor
 * passes "Payment", poiid and href to Request; toJsonString nests the inherited header, the
 * currency, the amount and a timestamped transaction ID into the serializable classes below.
 */
package com.garrino.payment.terminal.adyen

import com.garrino.payment.terminal.adyen.data.MessageHeader
import com.garrino.payment.terminal.adyen.data.Request
import java.util.Date
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * amount is in minor units, and poiid defaults to null when no terminal ID is given.
 */
class AdyenSaleRequest(
    val amount: Int,
    val currency: String,
    val href: String,
    val poiid: String? = null,
) : Request("Payment", poiid, href) {

    override fun toJsonString(): String {

        val json = Json {
            prettyPrint = true
        }

        // Each call stamps the current time, so two calls on one instance can differ in TimeStamp;
        // an amount of 1250 becomes a RequestedAmount of 12.5.
        val body = Body(
            SaleToPOIRequest(
                MessageHeader = header,
                PaymentRequest = PaymentRequest(
                    PaymentTransaction = PaymentTransaction(
                        AmountsReq = AmountsReq(
                            Currency = currency,
                            // amount is in minor units
                            RequestedAmount = amount.toFloat() / 100.0f
                        )
                    ),
                    SaleData = SaleData(
                        SaleTransactionID = SaleTransactionID(
                            TransactionID = href,
                            TimeStamp = dateFormat.format(Date())
                        )
                    )
                )
            )
        )

        return json.encodeToString(body)
    }

    /**
     * kotlinx serialization uses these capitalized property names directly as JSON keys, so
     * renaming a property changes the message format.
     */
    @Serializable
    data class Body(
        val SaleToPOIRequest: SaleToPOIRequest,
    )

    @Serializable
    data class SaleToPOIRequest(
        val MessageHeader: MessageHeader,
        val PaymentRequest: PaymentRequest,
    )

    @Serializable
    data class PaymentRequest(
        val PaymentTransaction: PaymentTransaction,
        val SaleData: SaleData,
    )

    @Serializable
    data class SaleData(
        val SaleTransactionID: SaleTransactionID,
    )

    @Serializable
    data class SaleTransactionID(
        val TransactionID: String,
        val TimeStamp: String,
    )

    @Serializable
    data class PaymentTransaction(
        val AmountsReq: AmountsReq,
    )

    @Serializable
    data class AmountsReq(
        val Currency: String,
        val RequestedAmount: Float,
    )

    companion object {
        private const val TAG = "AdyenSaleRequest"
    }
}
