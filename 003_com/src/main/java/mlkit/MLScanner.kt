package mlkit

import barcode.ScanResultCallback

/**
 * Where MLScannerActivity reports what it read; the app sets the callback before opening it.
 */
object MLScanner {
    /**
     * Global and nullable: one callback at a time, and the last one set wins.
     */
    var callback: ScanResultCallback? = null
}
