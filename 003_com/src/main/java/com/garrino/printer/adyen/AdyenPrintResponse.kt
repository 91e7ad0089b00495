/*
 * Turns the JSON reply to a terminal print request into a success flag and a readable message.
 * fromString decodes the text into Body, which holds either a SaleToPOIResponse with a
 * PrintResponse or a SaleToPOIRequest with an event notification. An event notification always
 * counts as a failure. A Result of "Success" gives an empty message. Any other result builds a
 * message from the error condition and the errors entry.
 */
package com.garrino.printer.adyen

import android.util.Log
import com.garrino.printer.adyen.data.MessageHeader
import com.garrino.printer.adyen.data.Response.EventNotification
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

class AdyenPrintResponse(
    val message: String = "",
    override val success: Boolean
) : com.garrino.printer.adyen.data.Response(success) {

    /**
     * Both top-level keys are nullable with null defaults, so either may be absent. fromString
     * checks the response first.
     */
    @Serializable
    data class Body(
        @SerialName("SaleToPOIRequest")
        val SaleToPOIRequest: SaleToPOIRequest? = null,
        @SerialName("SaleToPOIResponse")
        val SaleToPOIResponse: SaleToPOIResponse? = null
    )

    @Serializable
    data class SaleToPOIRequest(
        @SerialName("EventNotification")
        val EventNotification: EventNotification,
        @SerialName("MessageHeader")
        val MessageHeader: MessageHeader
    )

    @Serializable
    data class SaleToPOIResponse(
        @SerialName("MessageHeader")
        val MessageHeader: MessageHeader,
        @SerialName("PrintResponse")
        val PrintResponse: PrintResponse,
    )

    @Serializable
    data class PrintResponse(
        @SerialName("DocumentQualifier")
        val DocumentQualifier: String? = null,
        @SerialName("Response")
        val Response: Response
    )

    @Serializable
    data class Response(
        @SerialName("AdditionalResponse")
        val AdditionalResponse: String? = null,
        @SerialName("ErrorCondition")
        val ErrorCondition: String? = null,
        @SerialName("Result")
        val Result: String
    )

    override fun toString(): String {
        return """
            |AdyenPrintResponse(
            |    message: $message,
            |    success: $success,
            |)
        """.trimMargin()
    }

    companion object {
        private const val TAG = "AdyenPrintResponse"

        fun fromString(data: String): AdyenPrintResponse {
            Log.d(TAG, "fromString()")
            // ignoreUnknownKeys lets unmodelled fields pass. Malformed JSON, or a missing required
            // field such as Result, still throws out of fromString.
            val json = Json { ignoreUnknownKeys = true }
            val body = json.decodeFromString<Body>(data)
            val printResponse = body.SaleToPOIResponse?.PrintResponse
            if (printResponse == null) {
                val eventNotification = body.SaleToPOIRequest?.EventNotification
                val eventDetails = eventNotification?.eventDetails ?: ""
                val message = (decodeQuery(eventDetails)["message"] as String? ?: "")
                    .replace('+', ' ')
                // If the notification or its eventToNotify is missing, the interpolation yields
                // "null - " plus the message.
                return AdyenPrintResponse(
                    message = "${eventNotification?.eventToNotify} - $message",
                    success = false
                )
            }
            // Only an exact, case-sensitive "Success" counts as success.
            val success = printResponse.Response.Result == "Success"
            if (!success) {
                val messagesString = printResponse.Response.AdditionalResponse
                // A missing AdditionalResponse or errors entry gives an empty text. For example,
                // ErrorCondition "Busy" with neither gives "Busy - ".
                val messages = decodeQuery(messagesString ?: "")["errors"] as String? ?: ""
                val code = printResponse.Response.ErrorCondition ?: ""
                return AdyenPrintResponse(
                    message = "$code - $messages",
                    success = success
                )
            }
            return AdyenPrintResponse(success = success)
        }

    }
}
