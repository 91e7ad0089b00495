/*
 * Builds a pretty-printed JSON body that asks a payment terminal for the status of an earlier
 * payment. It nests the header inherited from Request and a message reference under Body and
 * SaleToPOIRequest. The serializable nested classes mirror the JSON layout, so their property
 * names become the keys.
 */
package com.garrino.payment.terminal.adyen

import com.garrino.payment.terminal.adyen.data.MessageHeader
import com.garrino.payment.terminal.adyen.data.Request
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class AdyenStatusRequest(
    val href: String,
    val poiid: String? = null,
) : Request(category = "TransactionStatus", poiid = poiid) {

    override fun toJsonString(): String {
        // Because encodeDefaults keeps its default of false, the default-valued DocumentQualifier,
        // ReceiptReprintFlag and MessageCategory are left out of the output.
        return Json {
            this.prettyPrint = true
        }.encodeToString(Body(SaleToPOIRequest = SaleToPOIRequest(
            MessageHeader = header,
            TransactionStatusRequest = TransactionStatusRequest(
                MessageReference = MessageReference(
                    SaleID = href,
                    ServiceID = href,
                )
            )
        )))
    }

    @Serializable
    data class Body(val SaleToPOIRequest: SaleToPOIRequest)

    @Serializable
    data class SaleToPOIRequest(
        val MessageHeader: MessageHeader,
        val TransactionStatusRequest: TransactionStatusRequest
    )

    @Serializable
    data class TransactionStatusRequest(
        val MessageReference: MessageReference,
        val DocumentQualifier: List<String> = listOf("CustomerReceipt"),
        val ReceiptReprintFlag: Boolean = false
    )

    @Serializable
    data class MessageReference(
        val SaleID: String,
        val ServiceID: String,
        val MessageCategory: String = "Payment"
    )

    companion object {
        private const val TAG = "AdyenStatusRequest"
    }
}
