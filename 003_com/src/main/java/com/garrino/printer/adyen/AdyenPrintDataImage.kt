/*
 * Turns a bitmap into XHTML print content: PNG bytes go base64-encoded into an img data URI, then
 * the whole XHTML document is base64-encoded again.
 */
package com.garrino.printer.adyen

import android.graphics.Bitmap
import android.util.Base64

import com.garrino.printer.adyen.data.OutputContent

import java.io.ByteArrayOutputStream

internal data class AdyenPrintDataImage(
    val value: Bitmap
) : AdyenPrintData() {

    override fun toOutputContent(): OutputContent {
        val stream = ByteArrayOutputStream()
        // PNG is lossless, so the quality value 100 is ignored.
        value.compress(Bitmap.CompressFormat.PNG, 100, stream)

        // we create a XHTML image src tag to send to Adyen
        val xhtmlOutputData = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" +
                "<img src=\"data:image/png;base64, " +
                Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP) +
                "\"/>")
                .toByteArray(charset = Charsets.UTF_8)

        // NO_WRAP keeps both base64 strings free of line breaks.
        return OutputContent(
            outputFormat = "XHTML",
            outputData =  Base64.encodeToString(xhtmlOutputData, Base64.NO_WRAP)
        )
    }
}
