/*
 * Turns the JSON text of an Adyen terminal transaction-status reply into an AdyenStatusResponse
 * holding success, amount, card, currency, message and references. The nested serializable classes
 * mirror the envelope shown above the class. fromString decodes the text into Body, then walks
 * from SaleToPOIResponse through TransactionStatusResponse and RepeatedMessageResponse down to the
 * repeated PaymentResponse. Each level that is missing, or that reports a non-Success result,
 * returns early with a failed response and a message. Only a payment that is fully present fills
 * in the amount and the other fields.
 */
package com.garrino.payment.terminal.adyen

import android.util.Log
import com.garrino.payment.terminal.adyen.data.MessageHeader
import com.garrino.payment.terminal.adyen.data.Response
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlin.math.roundToInt

/**
 * ```
 *  {
 *    "SaleToPOIResponse" : {
 *      "MessageHeader" : {
 *        "ProtocolVersion" : "3.0",
 *        "MessageClass" : "Service",
 *        "MessageCategory" : "TransactionStatus",
 *        "MessageType" : "Response",
 *        "ServiceID" : "8777",
 *        "SaleID" : "TestPOS"
 *      },
 *    "TransactionStatusResponse" : {
 *        "Response" : {
 *            "Result" : "Success"
 *        },
 *        "RepeatedMessageResponse" : {
 *            "MessageHeader" : {
 *            "ProtocolVersion" : "3.0",
 *            "MessageClass" : "Service",
 *            "MessageCategory" : "Payment",
 *            "MessageType" : "Response",
 *            "ServiceID" : "8777",
 *            "SaleID" : "TestPOS"
 *            },
 *          "RepeatedResponseMessageBody" : {
 *            "PaymentResponse" : {
 *                "Response" : {
 *                    "AdditionalResponse" : "captureRequestEncoded=&recurringContractList=Wallet&tokenizationStoreOperationType=TokenNotCreated",
 *                    "Result" : "Failure"
 *                    },
 *                "SaleData" : {
 *                    "TokenRequestedType" : "Customer",
 *                    "SaleTransactionID" : {
 *                        "TransactionID" : "ac63a3b0-76df-4b92-8e92-1dc6e299bb7f"
 *                    }
 *                },
 *                "PaymentReceipt" : [
 *                    {
 *                        "DocumentQualifier" : "CashierReceipt",
 *                        "OutputContent" : {
 *                        "OutputFormat" : "Text",
 *                        "OutputText" : [
 *                            {
 *                            "Text" : "Declined",
 *                            "EndOfLineFlag" : true,
 *                            "Font" : "01_17 04_31"
 *                            }
 *                        ]
 *                    }
 *                }
 *            ],
 *            "PaymentResult" : {
 *                "PaymentInstrumentData" : {
 *                "PaymentInstrumentType" : "Card",
 *                "CardData" : {
 *                    "MaskedPAN" : "1234********5678",
 *                    "PaymentBrand" : "visa"
 *                    }
 *                },
 *                "AmountsResp" : {
 *                    "AuthorizedAmount" : "1.11",
 *                    "Currency" : "GBP"
 *                },
 *                "PaymentAcquirerData" : {
 *                    "AcquirerTransactionID" : {
 *                    "TransactionID" : "274257067450347B"
 *                    }
 *                }
 *            }
 *          }
 *        }
 *      }
 *    },
 *    "SaleToPOIRequest" : {
 *      "MessageHeader" : {
 *          "ProtocolVersion" : "3.0",
 *          "MessageClass" : "Event",
 *          "MessageCategory" : "Abort",
 *          "MessageType" : "Request",
 *          "ServiceID" : "8777",
 *          "SaleID" : "TestPOS"
 *      },
 *      "EventNotification" : {
 *          "TimeStamp" : "2023-04-29T08:16:42.627Z",
 *          "EventToNotify" : "Abort",
 *          "EventDetails" : "Refusal=CANCELLED"
 *      }
 *    }
 *  }
 * ```
 */
internal class AdyenStatusResponse(override val success: Boolean) : Response(success) {

    /**
     * Renders the fields as a multi-line block; trimMargin strips each line up to and including
     * its leading bar, so the output does not depend on the source indentation.
     */
    override fun toString(): String = """
            |AdyenStatusResponse(
            |    amount: $amount,
            |    card: $card,
            |    currency: $currency,
            |    message: $message,
            |    referencet: $reference,
            |    success: $success,
            |    transactionId: $transactionId
            |)
        """.trimMargin()

    /**
     * Top-level envelope. Both sides are nullable and default to null, so a payload that carries
     * only the request part or only the response part still decodes.
     */
    @Serializable
    data class Body(
        @SerialName(value = "SaleToPOIRequest")
        val SaleToPOIRequest: SaleToPOIRequest? = null,

        @SerialName(value = "SaleToPOIResponse")
        val SaleToPOIResponse: SaleToPOIResponse? = null,
    )

    /**
     * Request side of the envelope. Once it is present, both the header and the event notification
     * are required, and decoding throws if either is absent.
     */
    @Serializable
    data class SaleToPOIRequest(
        @SerialName(value = "MessageHeader")
        val MessageHeader: MessageHeader,

        @SerialName(value = "EventNotification")
        val EventNotification: EventNotification,
    )

    /**
     * Response side of the envelope. The status response is required whenever SaleToPOIResponse
     * itself is present.
     */
    @Serializable
    data class SaleToPOIResponse(
        @SerialName(value = "MessageHeader")
        val MessageHeader: MessageHeader,

        @SerialName(value = "TransactionStatusResponse")
        val TransactionStatusResponse: TransactionStatusResponse,
    )

    /**
     * The repeated message is optional, so a status reply that carries only a Result still decodes
     * and is then handled by the early returns in fromString.
     */
    @Serializable
    data class TransactionStatusResponse(
        @SerialName(value = "RepeatedMessageResponse")
        val RepeatedMessageResponse: RepeatedMessageResponse? = null,

        @SerialName(value = "Response")
        val Response: Response,
    )

    /**
     * Holds the earlier message that the terminal repeats back; its body carries the payment
     * response being queried.
     */
    @Serializable
    data class RepeatedMessageResponse(
        @SerialName(value = "MessageHeader")
        val MessageHeader: MessageHeader,

        @SerialName(value = "RepeatedResponseMessageBody")
        val RepeatedResponseMessageBody: RepeatedResponseMessageBody,
    )

    /**
     * Only PaymentResponse is declared, and it has no default, so a repeated body without it makes
     * decoding fail.
     */
    @Serializable
    data class RepeatedResponseMessageBody(
        @SerialName(value = "PaymentResponse")
        val PaymentResponse: PaymentResponse,
    )

    companion object {

        private const val TAG = "AdyenStatusResponse"

        // Parses a status reply. Nothing here catches errors, so malformed JSON or a missing
        // required field makes the serialization exception escape to the caller.
        fun fromString(data: String): AdyenStatusResponse {
            Log.d(TAG, "fromString()")

            // ignoreUnknownKeys lets the decoder skip JSON fields that the nested classes do not
            // declare, so those fields do not make decoding fail.
            val params = Json { ignoreUnknownKeys = true }.decodeFromString<Body>(data)

            // If the response part or its status response is missing, control goes to the run
            // block, and that block's value becomes the function's result.
            val paymentResponse =
                params.SaleToPOIResponse?.TransactionStatusResponse
                    ?: return run {
                        // No status response: report the event notification instead
                        val notification = params.SaleToPOIRequest?.EventNotification
                        // Without a notification, the lookup runs on empty text.
                        val details = notification?.eventDetails ?: ""
                        val query = decodeQuery(details)
                        // The message key is preferred. Without it, the text states that the
                        // payment response is missing.
                        val message = query["message"] ?: "PaymentResponse is missing"

                        AdyenStatusResponse(false).apply {
                            // Gives, for example, "Abort - PaymentResponse is missing". With no
                            // notification at all, the string template renders the event part as
                            // null.
                            this.message = "${notification?.eventToNotify} - $message"
                        }
                    }

            // This is the outer status result only. It tells whether the status query itself
            // worked, not whether the payment was approved; the sample has Success here but
            // Failure in the payment.
            val success = paymentResponse.Response.result == "Success"

            // A failed status query reports its errorCondition as the message.
            if (!success) return AdyenStatusResponse(success).apply {
                message = paymentResponse.Response.errorCondition
            }

            // A successful query with no repeated payment body still counts as a failure.
            val payment = paymentResponse.RepeatedMessageResponse?.RepeatedResponseMessageBody?.PaymentResponse
                ?: return AdyenStatusResponse(false).apply {
                    message = "PaymentResponse is missing"
                }

            // Card data may be null, and it is passed to getPaymentCard as it is.
            val details = payment.paymentResult?.paymentInstrumentData?.cardData
            // A missing authorized amount becomes 0, which yields an amount of 0.
            val totalAmount = payment.paymentResult?.amountsResp?.authorizedAmount ?: 0f
            val additionalResponse =
                decodeQuery(payment.response.additionalResponse)
            // The message entry wins over refusalReason, and an empty text is the last resort.
            val refusalReason = additionalResponse["refusalReason"]
            val adyenMessage = additionalResponse["message"] ?: refusalReason ?: ""
            // The returned success comes from the payment's own result. In the sample that result
            // is Failure, so the object reports failure even though the status query succeeded.
            val adyenPaymentSuccess = payment.response.result == "Success"
            // The acquirer's transaction ID, for example 274257067450347B in the sample, becomes
            // transactionId, while the sale's own transaction ID becomes reference.
            val acquirerTransactionId = payment.paymentResult
                ?.paymentAcquirerData?.acquirerTransactionID?.transactionID

            return AdyenStatusResponse(adyenPaymentSuccess).apply {
                // The authorized amount is a decimal major-unit Float, converted to minor units
                // and rounded, e.g. 1.11 * 100 gives about 111.0 and yields 111; a product just
                // under a whole number, such as 110.99999, also yields 111.
                amount = (totalAmount * 100).roundToInt()
                card = getPaymentCard(details)
                currency = payment.paymentResult?.amountsResp?.currency ?: ""
                message = adyenMessage
                // saleData and saleTransactionID are read without null checks, so they must be
                // present in every payment response that reaches this point.
                reference = payment.saleData.saleTransactionID.transactionID
                transactionId = acquirerTransactionId ?: ""
            }
        }
    }
}
