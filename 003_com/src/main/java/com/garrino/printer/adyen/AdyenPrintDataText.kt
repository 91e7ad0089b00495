/*
 * Wraps a list of OutputText entries as print content with format Text, passing the list through
 * unchanged.
 */
package com.garrino.printer.adyen

import com.garrino.printer.adyen.data.OutputContent
import com.garrino.printer.adyen.data.OutputText

internal data class AdyenPrintDataText(
    val value: List<OutputText>,
) : AdyenPrintData() {

    override fun toOutputContent() = OutputContent(
        outputFormat = "Text",
        outputText = value,
    )
}
