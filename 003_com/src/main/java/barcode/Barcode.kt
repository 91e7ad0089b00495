package barcode

/**
 * The text a barcode decodes to.
 */
data class Barcode(val value: String)

/**
 * Receives what a barcode view reads: a barcode, or null when none was read, or an error.
 */
interface ScanResultCallback {
    /**
     * result is null when no barcode was read.
     */
    fun onBarcodeResult(result: Barcode?)

    fun onError(msg: String)
}

/**
 * A view that reads barcodes, reporting them to its callback.
 */
interface BarcodeView {
    fun setCallback(callback: ScanResultCallback)

    fun pause()

    fun resume()

    fun setTorch(on: Boolean)
}
