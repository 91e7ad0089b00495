package base

import android.content.Context
import api.Printer
import api.PrinterErrorListener
import model.CutMode
import model.Justification
import model.LinePrinterSettings
import model.PrinterException
import model.PrinterOptions

/**
 * What printers of the suspend API share: their options, and refusals of what a printer can't do.
 */
abstract class BasePrinter : Printer {
    /**
     * Each printer keeps its own options, which the font setters change in place.
     */
    val options = PrinterOptions()

    protected fun setFontWidth(width: Int) {
        options.fontWidth = width
    }

    protected fun setFontHeight(height: Int) {
        options.fontHeight = height
    }

    /**
     * The parameter shadows the property: only its font width and height are copied into this
     * printer's own options.
     */
    open suspend fun initialize(context: Context, options: PrinterOptions) {
        setFontWidth(options.fontWidth)
        setFontHeight(options.fontHeight)
    }

    /**
     * Readies a line printer for its paper; subclasses that drive one override it.
     */
    open suspend fun setup(context: Context, settings: LinePrinterSettings) {
    }

    /**
     * By default these calls throw PrinterException naming the class; subclasses override the ones
     * their printer supports.
     */
    override suspend fun setJustification(justification: Justification) {
        unsupported("setJustification")
    }

    override suspend fun setFontBold(bold: Boolean) {
        unsupported("setFontBold")
    }

    override suspend fun cut(mode: CutMode) {
        unsupported("cut")
    }

    override suspend fun feed(lines: Int) {
        unsupported("feed")
    }

    override suspend fun openCashDrawer() {
        unsupported("openCashDrawer")
    }

    /**
     * Returning Nothing lets each override end with this call alone.
     */
    private fun unsupported(call: String): Nothing = throw PrinterException("${javaClass.simpleName} can't $call")

    companion object {
        /**
         * Where printer errors go that arrive outside a call.
         */
        var errorListener: PrinterErrorListener? = null
    }
}
