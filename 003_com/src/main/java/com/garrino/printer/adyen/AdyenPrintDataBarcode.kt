/*
 * Turns one string into barcode print content with format BarCode and barcode type QRCode.
 */
package com.garrino.printer.adyen

import com.garrino.printer.adyen.data.OutputBarcode
import com.garrino.printer.adyen.data.OutputContent

internal data class AdyenPrintDataBarcode(
    val value: String,
) : AdyenPrintData() {

    /**
     * The string goes in unchanged as barcode data.
     */
    override fun toOutputContent() = OutputContent(
        outputBarcode = OutputBarcode(
            barcodeType = "QRCode",
            barcodeData = value,
        ),
        outputFormat = "BarCode",
    )
}
