package com.garrino.payment.terminal.adyen

import com.garrino.payment.terminal.adyen.data.MessageHeader
import com.garrino.payment.terminal.adyen.data.Request
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/** Message request to the terminal to abort an operation.
 * the only required key is `href`, the ID that was passed in the original request,
 * which is sent as both `SaleID` and `ServiceID`
 */
class AdyenAbortRequest(val href: String, val poiid: String? = null) : Request("Abort", poiid) {

    companion object {
        private const val TAG = "AdyenAbortRequest"
    }

    @Serializable
    data class SaleTransactionID(
        val TransactionID: String,
        val TimeStamp: String
    )

    /**
     * Property names are capitalised because kotlinx.serialization uses them unchanged as JSON
     * keys. MessageCategory defaults to "Payment", so the abort targets a payment unless a caller
     * sets another category; toJsonString encodes defaults, so the category is always sent.
     */
    @Serializable
    data class MessageReference(
        val MessageCategory: String = "Payment",
        val SaleID: String,
        val ServiceID: String
    )
    @Serializable
    data class AbortRequest(
        val AbortReason: String,
        val MessageReference: MessageReference
    )

    @Serializable
    data class SaleToPOIRequest(
        val MessageHeader: MessageHeader,
        val AbortRequest: AbortRequest
    )

    /**
     * Wraps everything so the encoded JSON has SaleToPOIRequest as its single top-level key.
     */
    @Serializable
    data class Body(
        val SaleToPOIRequest: SaleToPOIRequest
    )
    override fun toJsonString(): String {
        val json = Json { prettyPrint = true; encodeDefaults = true }
        val messageHeader = header
        /**
         * The same href fills both SaleID and ServiceID, so the terminal can match the abort to
         * the operation that was started with that ID.
         */
        val msgReference = MessageReference(SaleID = href, ServiceID = href)
        /**
         * The reason text is fixed, so every abort sent by this class reports a seller
         * cancellation.
         */
        val abortRequest = AbortRequest(AbortReason = "Seller cancelled", MessageReference = msgReference)
        val saleToPOI = SaleToPOIRequest(messageHeader, abortRequest)
        val body = Body(SaleToPOIRequest = saleToPOI)
        val jsonString = json.encodeToString(body)
        return jsonString
    }
}
