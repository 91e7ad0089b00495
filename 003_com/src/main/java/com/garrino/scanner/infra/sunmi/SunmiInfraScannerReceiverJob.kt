/*
 * Wraps a received code in a Barcode and gives it to the scanner's listener. With no listener, the
 * code is dropped.
 */
package com.garrino.scanner.infra.sunmi

import barcode.Barcode

class SunmiInfraScannerReceiverJob(
    private val scanner: SunmiInfraScanner,
    private val code: String
) {

    suspend fun run() {
        val listener = scanner.listener
        if (listener != null) {
            val barcode = Barcode(code)
            listener.onBarcode(barcode)
        }
    }
}
