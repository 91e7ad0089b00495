package buffer

import printbuffer.EscPosBuffer
import thermal.ThermalPrinter

/**
 * The callback API's receipt buffer.
 */
class PrintBuffer : EscPosBuffer() {
    /**
     * Sends the buffered ESC/POS output to printer.
     */
    fun printTo(printer: ThermalPrinter) = flush(printer)
}
