package printbuffer

import thermal.ThermalPrinter

/**
 * A receipt's formatted text as it is built, with its cuts, until it is printed.
 */
open class EscPosBuffer {
    private val text = StringBuilder()
    private val cutPieces = mutableListOf<String>()

    fun append(formatted: String) {
        text.append(formatted)
    }

    /**
     * Ends a piece of the receipt with a cut.
     */
    fun cut() {
        // Text since the last cut becomes one piece; a cut with nothing pending still adds an
        // empty piece.
        cutPieces += text.toString()
        text.clear()
    }

    fun clear() {
        cutPieces.clear()
        text.clear()
    }

    /**
     * Prints what was built, then empties the buffer.
     */
    fun flush(printer: ThermalPrinter) {
        // Cut pieces print first, in order; text after the last cut prints last, without a cut.
        cutPieces.forEach { printer.printFormattedTextAndCut(it) }
        if (text.isNotEmpty()) printer.printFormattedText(text.toString())
        clear()
    }
}
