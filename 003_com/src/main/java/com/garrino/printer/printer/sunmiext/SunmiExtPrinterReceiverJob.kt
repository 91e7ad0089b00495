package com.garrino.printer.printer.sunmiext

import base.BasePrinter
import printing.PrinterError

class SunmiExtPrinterReceiverJob(
    private val error: PrinterError
) {

    // Delivers the error to the listener the suspend API gives printer errors to
    suspend fun run() {
        // When no listener is set, the error is dropped.
        BasePrinter.errorListener?.onError(error)
    }
}
