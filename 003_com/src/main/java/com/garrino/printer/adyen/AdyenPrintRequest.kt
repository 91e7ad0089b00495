/*
 * Builds the JSON body for a print request to an Adyen terminal. The print data is converted to
 * output content once, at construction. toJsonString then nests that content with the header from
 * getHeader under SaleToPOIRequest, PrintRequest and PrintOutput. The document qualifier depends
 * only on whether the data is barcode data.
 */
package com.garrino.printer.adyen

import android.util.Log
import com.garrino.printer.adyen.data.MessageHeader
import com.garrino.printer.adyen.data.OutputContent
import com.garrino.printer.adyen.data.Request
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class AdyenPrintRequest(
    private val data: AdyenPrintData
) : Request() {
    /**
     * Converted once here, so repeated toJsonString calls reuse the same content.
     */
    private val content: OutputContent = data.toOutputContent()

    private fun getDocumentQualifier(): String {
        Log.d(TAG, "getDocumentQualifier()")
        // Barcode data goes out as a customer receipt; any other data type goes out as a generic
        // document.
        return if (data is AdyenPrintDataBarcode) {
            "CustomerReceipt"
        } else {
            "Document"
        }
    }

    override fun toJsonString(): String {
        Log.d(TAG, "toJsonString()")
        val json = Json {
            ignoreUnknownKeys = true
            // Properties left at their default values are omitted from the output.
            encodeDefaults = false
        }
        val body = Body(
            SaleToPOIRequest(
                MessageHeader = getHeader(),
                PrintRequest = PrintRequest(
                    PrintOutput(
                        DocumentQualifier = getDocumentQualifier(),
                        OutputContent = content,
                        ResponseMode = "PrintEnd"
                    )
                )
            )
        )
        return json.encodeToString(body)
    }

    /**
     * Property names are capitalized because they become the JSON keys verbatim, giving
     * {"SaleToPOIRequest":{"MessageHeader":…,"PrintRequest":{"PrintOutput":{…}}}}.
     */
    @Serializable
    data class Body(val SaleToPOIRequest: SaleToPOIRequest)

    @Serializable
    data class SaleToPOIRequest(val MessageHeader: MessageHeader, val PrintRequest: PrintRequest)

    @Serializable
    data class PrintRequest(val PrintOutput: PrintOutput)

    @Serializable
    data class PrintOutput(
        val DocumentQualifier: String,
        val OutputContent: OutputContent,
        val ResponseMode: String,
    )

    companion object {
        private const val TAG = "AdyenPrintRequest"
    }
}
