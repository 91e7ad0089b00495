package com.garrino.printer.adyen.data

import kotlinx.serialization.Serializable

/**
 * Property names serve as JSON keys verbatim; renaming one changes the output.
 */
@Serializable
data class OutputBarcode (
    val BarcodeType: String,
    val BarcodeValue: String
)
