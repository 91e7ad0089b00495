/*
 * Tests the coroutine EscPosPrinter obtained from getInstance with LinePrinterSettings. This
 * printer reports failures as thrown exceptions, not callbacks. offMain runs the blocking
 * creation, and runBlocking drives the suspending commands. One test checks the written bytes from
 * exitBuffer and openCashDrawer; the other checks the settings, vendor and permission failures in
 * order.
 */
package com.garrino.printer.printer.escpos

import android.hardware.usb.UsbConstants
import kotlinx.coroutines.runBlocking
import model.CutMode
import model.LinePrinterSettings
import model.PaperConfig
import model.PrinterException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import testing.BulkUsbConnection
import testing.PermissionUsbManager
import testing.attach
import testing.offMain
import testing.usbDevice

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PermissionUsbManager::class, BulkUsbConnection::class])
class EscPosPrinterTest {
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun reset() = BulkUsbConnection.reset()

    /**
     * Defaults to 58 mm paper and 32 characters. Each validation test overrides exactly one of the
     * two values.
     */
    private fun printer(width: Int = 58, chars: Int = 32) =
        offMain { EscPosPrinter.getInstance(context, LinePrinterSettings(PaperConfig(width, chars))) }

    @Test
    fun printsTheBufferOnExitAndOpensTheDrawer() {
        // The device class is 0 and only the interface declares the printer class, and this device
        // is still found as a printer.
        attach(usbDevice("/dev/bus/usb/001/004", 0x0519, deviceClass = 0, interfaceClass = UsbConstants.USB_CLASS_PRINTER), true)
        val printer = printer()
        runBlocking {
            printer.setFontBold(true)
            printer.printString("[C]Receipt\n")
            printer.cut(CutMode.PARTIAL)
            printer.exitBuffer()
            printer.openCashDrawer()
        }
        val bytes = String(BulkUsbConnection.writtenBytes(), Charsets.ISO_8859_1)
        // The stream has to start with a fixed prefix ahead of the buffered bold "Receipt" line,
        // so what connecting writes comes before any buffered command.
        assertTrue(bytes.startsWith("\u001B\u0040\u001B\u0074\u0010\u001B\u0045\u0001\u001B\u0061\u0001Receipt\n\u001B\u0045\u0000\n"))
        // The cut bytes are followed directly by the drawer bytes. exitBuffer writes the buffer,
        // then openCashDrawer writes right after it.
        assertTrue(bytes.endsWith("\u001D\u0056\u0042\u0000\u001B\u0070\u0000\u0019\u00FA"))
    }

    @Test
    fun paperAndVendorChecks() {
        // Returns the message of whatever Exception the block throws.
        fun failure(block: () -> Unit) = assertThrows(Exception::class.java, block).message
        // Settings without a PaperConfig fail before any device lookup. That is why these checks
        // pass with no device attached.
        assertEquals("LinePrinterSettings is null",
            failure { runBlocking { EscPosPrinter.getInstance(context, LinePrinterSettings(null)) } })
        // Width and char count are each checked with the other left valid: width 0 gives the width
        // message and chars 0 gives the char-count message.
        assertEquals("Paper width not supported", failure { printer(width = 0) })
        assertEquals("Char count not supported", failure { printer(chars = 0) })

        // Vendor 2627 is rejected despite the printer device class, with a PrinterException.
        attach(usbDevice("/dev/bus/usb/001/004", 2627, deviceClass = UsbConstants.USB_CLASS_PRINTER), true)
        assertThrows(PrinterException::class.java) { printer() }.also { assertEquals("No USB printer found.", it.message) }
        // Vendor 0x04B8 with a vendor-specific class gets past the device lookup and fails only on
        // the refused permission.
        attach(usbDevice("/dev/bus/usb/001/005", 0x04B8, deviceClass = UsbConstants.USB_CLASS_VENDOR_SPEC), false)
        assertEquals("Permission not granted.", failure { printer() })
    }
}
