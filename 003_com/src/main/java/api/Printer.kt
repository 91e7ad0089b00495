package api

import android.graphics.Bitmap
import model.CutMode
import model.Justification

/**
 * A receipt printer, driven by suspending calls: output between enterBuffer and exitBuffer is
 * printed when exitBuffer returns; failures throw model.PrinterException.
 */
interface Printer {
    /**
     * Output from here on is collected and printed only when exitBuffer returns.
     */
    suspend fun enterBuffer()

    suspend fun exitBuffer()

    suspend fun printString(text: String)

    suspend fun printBitmap(bitmap: Bitmap)

    suspend fun setFontZoom(width: Int, height: Int)

    suspend fun setFontBold(bold: Boolean)

    suspend fun setJustification(justification: Justification)

    suspend fun cut(mode: CutMode)

    /**
     * lines is the number of lines the paper is advanced.
     */
    suspend fun feed(lines: Int)

    suspend fun openCashDrawer()
}

/**
 * Receives what goes wrong with a printer outside a call, such as paper running out.
 */
fun interface PrinterErrorListener {
    fun onError(error: Exception)
}
