package com.garrino.printer.printer.sunmiext

import printing.PrinterError

class SunmiExtPrinterReceiverJob(
    private val e: PrinterError
) {

    // Fails with a NullPointerException; the error is not delivered
    suspend fun run(): Nothing = throw NullPointerException()
}
