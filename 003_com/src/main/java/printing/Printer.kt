package printing

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import model.Justification

/**
 * Lets printing code name CutMode without importing model.
 */
typealias CutMode = model.CutMode

/**
 * Answers one printer call.
 */
interface PrinterCallback {
    fun onSuccess()

    fun onError(tag: String, message: String)
}

/**
 * A printer error that arrives outside a call.
 */
class PrinterError(message: String) : Exception(message)

/**
 * A receipt printer, driven by calls that each answer through a callback: output between
 * enterBuffer and exitBuffer is printed on exitBuffer.
 */
abstract class Printer {
    abstract fun exitBuffer(callback: PrinterCallback)

    abstract fun printString(text: String, callback: PrinterCallback)

    abstract fun printBitmap(bitmap: Bitmap, callback: PrinterCallback)

    abstract fun feed(lines: Int, callback: PrinterCallback)

    abstract fun setFontBold(bold: Boolean, callback: PrinterCallback)

    abstract fun setFontZoom(width: Int, height: Int, callback: PrinterCallback)

    /**
     * Printers that need no setup succeed at once.
     */
    open fun enterBuffer(callback: PrinterCallback) = callback.onSuccess()

    open fun cut(mode: CutMode, callback: PrinterCallback) = unsupported("cut", callback)

    open fun setJustification(dir: Justification, callback: PrinterCallback) = unsupported("setJustification", callback)

    open fun openCashDrawer(callback: PrinterCallback) = unsupported("openCashDrawer", callback)

    /**
     * A printer without the feature answers onError, tagged with its own class name, with a
     * message such as "Can't cut".
     */
    private fun unsupported(call: String, callback: PrinterCallback) =
        callback.onError(javaClass.simpleName, "Can't $call")

    /**
     * The image in the middle of a white strip as wide as the paper's printable width, 576 dots.
     */
    protected fun center(image: Bitmap): Bitmap {
        // An image wider than 576 dots keeps its own width and is never cropped.
        val width = maxOf(PAPER_WIDTH_DOTS, image.width)
        return Bitmap.createBitmap(width, image.height, Bitmap.Config.ARGB_8888).also {
            val canvas = Canvas(it)
            canvas.drawColor(Color.WHITE)
            // Example: a 376-dot image starts at (576 - 376) / 2 = 100; integer division drops an
            // odd dot.
            canvas.drawBitmap(image, ((width - image.width) / 2).toFloat(), 0f, null)
        }
    }

    companion object {
        private const val PAPER_WIDTH_DOTS = 576
    }
}
