package com.garrino.printer.adyen.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * What one print request prints: text lines, a barcode, or an XHTML document in Base64.
 */
@Serializable
data class OutputContent(
    @SerialName("OutputFormat") val outputFormat: String,
    @SerialName("OutputText") val outputText: List<OutputText>? = null,
    @SerialName("OutputBarcode") val outputBarcode: OutputBarcode? = null,
    @SerialName("OutputXHTML") val outputData: String? = null,
)

/**
 * One printed line; Alignment and CharacterStyle take the terminal's names, such as Right and
 * Bold.
 */
@Serializable
data class OutputText(
    @SerialName("Alignment") val textJustification: String,
    @SerialName("CharacterStyle") val textSize: String,
    @SerialName("Text") val value: String,
)
