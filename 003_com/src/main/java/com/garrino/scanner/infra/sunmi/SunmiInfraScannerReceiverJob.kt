package com.garrino.scanner.infra.sunmi

import barcode.Barcode

class SunmiInfraScannerReceiverJob(
    private val scanner: SunmiInfraScanner,
    private val s: String
) {

    suspend fun run() {
        val listener = scanner.listener
        if (listener != null) {
            val barcode = Barcode(s)
            listener.onBarcode(barcode)
        }
    }
}
