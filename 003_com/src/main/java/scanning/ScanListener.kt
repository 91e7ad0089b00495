package scanning

import barcode.Barcode
import model.ScanResult

/**
 * Receives scans: raw reads from a connected scanner, and barcodes from a built-in one.
 */
interface ScanListener {
    /**
     * Both methods have empty defaults, so a listener overrides only the one it needs.
     */
    fun onScan(result: ScanResult) {}

    fun onBarcode(barcode: Barcode) {}
}

interface ConnectionListener {
    fun onConnectionChanged(event: connectivity.ConnectionEvent)
}
