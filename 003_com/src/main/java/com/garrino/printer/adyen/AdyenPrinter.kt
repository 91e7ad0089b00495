package com.garrino.printer.adyen

import android.graphics.Bitmap
import android.util.Log

import g.r.h.b
import g.r.h.c
import g.r.h.f_2
import g.r.h.h_2

class AdyenPrinter(settings: h_2, initCallback: c) : b() {

    private lateinit var apiKey: String
    private lateinit var endpoint: String

    /**
     * Set only when init succeeds; after an error callback, every buffer call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var buffer: AdyenPrintBuffer

    private var textJustification = f_2.CENTER
    private var fontBold = false
    private var fontZoomVertical = 0
    private var fontZoomHorizontal = 0

    init {
        Log.d(TAG, "init($settings)")
        // The URL is checked first, so if both are missing only its error is reported.
        when {
            settings.c() == null -> {
                initCallback.a(TAG, "Adyen cloud url is missing")
            }
            settings.b() == null -> {
                initCallback.a(TAG, "Adyen api key is missing")
            }
            else -> {
                apiKey = settings.b()
                endpoint = settings.c().toString()
                buffer = AdyenPrintBuffer(endpoint, apiKey)
                initCallback.onSuccess()
            }
        }
    }

    /**
     * Nothing is sent before this; the callback is handed to print.
     */
    override fun exitBuffer(callback: c) {
        Log.d(TAG, "exitBuffer()")
        buffer.print(callback)
    }

    override fun feed(i: Int, callback: c) {
        Log.d(TAG, "feed($i)")
        // i=3 adds "\n\n\n"; a negative i makes repeat throw.
        buffer.addText("\n".repeat(i))
        callback.onSuccess()
    }

    override fun printBitmap(image: Bitmap, callback: c) {
        Log.d(TAG, "printBitmap()")
        val centeredImage = center(image)
        buffer.addImage(centeredImage)
        callback.onSuccess()
    }

    override fun printString(text: String, callback: c) {
        Log.d(TAG, "printString($text)")
        // Bold and justification are read per call, so setters affect only later text.
        buffer.addText(text, fontBold, textJustification)
        callback.onSuccess()
    }

    override fun setFontBold(fontBold: Boolean, callback: c) {
        Log.d(TAG, "setFontBold($fontBold)")
        this.fontBold = fontBold
        callback.onSuccess()
    }

    override fun setFontZoom(fontZoomVertical: Int, fontZoomHorizontal: Int, callback: c) {
        Log.d(TAG, "setFontZoom($fontZoomVertical, $fontZoomHorizontal)")
        this.fontZoomVertical = fontZoomVertical
        this.fontZoomHorizontal = fontZoomHorizontal
        callback.onSuccess()
    }

    override fun setJustification(dir: f_2, callback: c) {
        Log.d(TAG, "setJustification(dir)")
        this.textJustification = dir
        callback.onSuccess()
    }

    companion object {
        private const val TAG = "AdyenPrinter"
    }
}
