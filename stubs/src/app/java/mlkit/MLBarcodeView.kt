package mlkit

import android.content.Context
import android.widget.FrameLayout
import barcode.Barcode
import barcode.BarcodeView
import barcode.ScanResultCallback

/**
 * Stand-in for the camera barcode view (the camera and its ML Kit detector: a device). A plain
 * view that reads nothing by itself: it reports a barcode only when one is handed to it through
 * [scan] while it runs, and an error through [fail]. It is built with the app's own types, so
 * 003_com compiles it (stubs/src/app).
 */
class MLBarcodeView(context: Context) : FrameLayout(context), BarcodeView {
    private var callback: ScanResultCallback? = null

    var isRunning = false
        private set

    var isTorchOn = false
        private set

    override fun setCallback(callback: ScanResultCallback) {
        this.callback = callback
    }

    override fun pause() {
        isRunning = false
    }

    override fun resume() {
        isRunning = true
    }

    override fun setTorch(on: Boolean) {
        isTorchOn = on
    }

    /**
     * What the camera reports on reading a barcode.
     */
    fun scan(barcode: Barcode) {
        if (isRunning) callback?.onBarcodeResult(barcode)
    }

    /**
     * What the camera reports when it fails.
     */
    fun fail(message: String) {
        callback?.onError(message)
    }
}
