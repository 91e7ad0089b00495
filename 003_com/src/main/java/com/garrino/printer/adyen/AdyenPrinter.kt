/*
 * Collects printed text and images in an AdyenPrintBuffer built from the terminal's URL and API
 * key, and passes them to that buffer's print only when exitBuffer is called. The setters only
 * store style state, which printString reads when it adds text, so a style must be set before the
 * text it applies to. All other calls report success at once, because nothing is sent before
 * exitBuffer.
 */
package com.garrino.printer.adyen

import android.graphics.Bitmap
import android.util.Log

import printing.Printer
import printing.PrinterCallback
import model.Justification
import com.garrino.payment.terminal.TerminalSettings

class AdyenPrinter(settings: TerminalSettings, initCallback: PrinterCallback) : Printer() {

    private lateinit var apiKey: String
    private lateinit var endpoint: String

    private lateinit var buffer: AdyenPrintBuffer

    private var textJustification = Justification.CENTER
    private var fontBold = false
    private var fontZoomVertical = 0
    private var fontZoomHorizontal = 0

    /**
     * The url is checked before apiKey, so only the first missing value is reported. On either
     * error the lateinit fields stay unset, and any later call that touches buffer throws, so
     * callers must wait for onSuccess.
     */
    init {
        Log.d(TAG, "init($settings)")
        when {
            settings.url == null -> {
                initCallback.onError(TAG, "Adyen cloud url is missing")
            }
            settings.apiKey == null -> {
                initCallback.onError(TAG, "Adyen api key is missing")
            }
            else -> {
                apiKey = settings.apiKey
                endpoint = settings.url
                buffer = AdyenPrintBuffer(endpoint, apiKey)
                initCallback.onSuccess()
            }
        }
    }

    override fun exitBuffer(callback: PrinterCallback) {
        Log.d(TAG, "exitBuffer()")
        // The outcome of the send reaches the caller through this callback, from the buffer's
        // print.
        buffer.print(callback)
    }

    override fun feed(i: Int, callback: PrinterCallback) {
        Log.d(TAG, "feed($i)")
        // Adds i newline characters: i = 3 adds three, 0 adds nothing, and a negative i makes
        // repeat throw before the callback runs.
        buffer.addText("\n".repeat(i))
        callback.onSuccess()
    }

    override fun printBitmap(image: Bitmap, callback: PrinterCallback) {
        Log.d(TAG, "printBitmap()")
        val centeredImage = center(image)
        buffer.addImage(centeredImage)
        callback.onSuccess()
    }

    override fun printString(text: String, callback: PrinterCallback) {
        Log.d(TAG, "printString($text)")
        buffer.addText(text, fontBold, textJustification)
        callback.onSuccess()
    }

    override fun setFontBold(fontBold: Boolean, callback: PrinterCallback) {
        Log.d(TAG, "setFontBold($fontBold)")
        this.fontBold = fontBold
        callback.onSuccess()
    }

    override fun setFontZoom(fontZoomVertical: Int, fontZoomHorizontal: Int, callback: PrinterCallback) {
        Log.d(TAG, "setFontZoom($fontZoomVertical, $fontZoomHorizontal)")
        this.fontZoomVertical = fontZoomVertical
        this.fontZoomHorizontal = fontZoomHorizontal
        callback.onSuccess()
    }

    override fun setJustification(dir: Justification, callback: PrinterCallback) {
        Log.d(TAG, "setJustification(dir)")
        this.textJustification = dir
        callback.onSuccess()
    }

    companion object {
        private const val TAG = "AdyenPrinter"
    }
}
