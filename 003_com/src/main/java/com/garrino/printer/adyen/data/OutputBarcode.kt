package com.garrino.printer.adyen.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON keys are the SerialNames; the properties can be renamed freely.
 */
@Serializable
data class OutputBarcode (
    @SerialName("BarcodeType") val barcodeType: String,
    @SerialName("BarcodeValue") val barcodeData: String
)
