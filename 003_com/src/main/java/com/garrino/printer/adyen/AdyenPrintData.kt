/*
 * Base for one printable element, which converts itself into output content.
 */
package com.garrino.printer.adyen

import com.garrino.printer.adyen.data.OutputContent

abstract class AdyenPrintData {
    abstract fun toOutputContent(): OutputContent
}
