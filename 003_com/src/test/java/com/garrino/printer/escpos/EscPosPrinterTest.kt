/*
 * Tests the callback-based EscPosPrinter against a Robolectric USB stack in which
 * PermissionUsbManager decides whether permission is granted and BulkUsbConnection records every
 * byte written. The printer reports each step to a PrinterCallback, and the test collects those
 * reports in order as "ok" or as the error message. Some reports arrive later on the main looper,
 * so pumpUntil waits for them. The tests cover buffered printing flushed by exitBuffer, rejection
 * of devices and paper widths, missing permission, and a stalled write that ends in a timeout.
 */
package com.garrino.printer.escpos

import android.graphics.Bitmap
import android.graphics.Color
import android.hardware.usb.UsbConstants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import printing.CutMode
import printing.PrinterCallback
import testing.BulkUsbConnection
import testing.PermissionUsbManager
import testing.attach
import testing.pumpUntil
import testing.usbDevice

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PermissionUsbManager::class, BulkUsbConnection::class])
class EscPosPrinterTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Holds every callback report in arrival order. Construction and each later command all report
     * here, so the counts passed to await include all of them.
     */
    private val answers = mutableListOf<String>()
    private val callback = object : PrinterCallback {
        override fun onSuccess() {
            answers += "ok"
        }

        override fun onError(tag: String, message: String) {
            answers += message
        }
    }

    /**
     * BulkUsbConnection keeps its written bytes, stall and queues in static state, so it is
     * cleared before each test to stop one test's bytes or stall from reaching the next.
     */
    @Before
    fun reset() = BulkUsbConnection.reset()

    /**
     * Construction reports its connection result through the same callback. This waits for that
     * first report, requires it to be "ok", then empties the list so later awaits count only the
     * commands under test.
     */
    private fun ready(): EscPosPrinter {
        val printer = EscPosPrinter(context, 80, 48, callback)
        pumpUntil { answers.isNotEmpty() }
        assertEquals(listOf("ok"), answers)
        answers.clear()
        return printer
    }

    private fun await(count: Int) = pumpUntil { answers.size >= count }

    /**
     * ISO-8859-1 maps each byte value 0 to 255 to exactly one char, so expected byte sequences can
     * be checked with contains and endsWith on a String.
     */
    private fun written() = String(BulkUsbConnection.writtenBytes(), Charsets.ISO_8859_1)

    @Test
    fun printsTheBufferAndOpensTheDrawer() {
        attach(usbDevice("/dev/bus/usb/001/004", 0x0519, deviceClass = UsbConstants.USB_CLASS_PRINTER), true)
        val printer = ready()
        printer.printString("[L]Coffee\n", callback)
        printer.setFontBold(true, callback)
        printer.setFontZoom(1, 1, callback)
        printer.printString("[R]Total\n", callback)
        printer.printBitmap(Bitmap.createBitmap(16, 1, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLACK) }, callback)
        printer.feed(1, callback)
        printer.cut(CutMode.FULL, callback)
        printer.exitBuffer(callback)
        // The eight calls from printString through exitBuffer each report once, so the test waits
        // until eight reports have arrived.
        await(8)
        assertEquals(List(8) { "ok" }, answers)
        val bytes = written()
        assertTrue(bytes.contains("\u001B\u0061\u0000Coffee\n"))
        assertTrue(bytes.contains("\u001D\u0021\u0011\u001B\u0045\u0001\u001B\u0061\u0002Total\n\u001B\u0045\u0000\u001D\u0021\u0000"))
        assertTrue(bytes.contains("\u001B\u0061\u0001\u001D\u0076\u0030\u0000\u0002\u0000\u0001\u0000\u00FF\u00FF\u001B\u0061\u0000\n"))
        // The cut bytes are the last written, so exitBuffer adds nothing after the buffered
        // commands.
        assertTrue(bytes.endsWith("\u001D\u0056\u0042\u0000"))

        // This call comes after exitBuffer and is the ninth report, and its bytes are appended
        // after everything flushed by the buffer.
        printer.openCashDrawer(callback)
        await(9)
        assertTrue(written().endsWith("\u001B\u0070\u0000\u0019\u00FA"))
    }

    @Test
    fun onlyPrintersAreUsedAndOnlyWithPermission() {
        attach(usbDevice("/dev/bus/usb/001/005", 0x0C2E, deviceClass = UsbConstants.USB_CLASS_VENDOR_SPEC), true)
        EscPosPrinter(context, 80, 48, callback)
        // A paper width of 0 is rejected with its own message.
        EscPosPrinter(context, 0, 48, callback)
        assertEquals(listOf("No USB printer found.", "Paper width not supported"), answers)

        // A vendor-specific device with vendor 0x04B8 is accepted as a printer. Permission is
        // refused, though, and that failure arrives asynchronously, hence await(1).
        attach(usbDevice("/dev/bus/usb/001/006", 0x04B8, deviceClass = UsbConstants.USB_CLASS_VENDOR_SPEC), false)
        answers.clear()
        val printer = EscPosPrinter(context, 80, 48, callback)
        await(1)
        // The printer never connected, so a command reports "Printer not initialized." instead of
        // writing.
        printer.openCashDrawer(callback)
        await(2)
        assertEquals(listOf("Permission not granted.", "Printer not initialized."), answers)
    }

    @Test
    fun aStalledPrintTimesOutAfterThreeSeconds() {
        attach(usbDevice("/dev/bus/usb/001/004", 0x0519, deviceClass = UsbConstants.USB_CLASS_PRINTER), true)
        val printer = ready()
        // Each bulk write now hangs for 3500 ms. printString still reports "ok" at once, and the
        // flush in exitBuffer reports "Print timeout." instead.
        BulkUsbConnection.stallMs = 3500
        printer.printString("[L]Coffee\n", callback)
        printer.exitBuffer(callback)
        await(2)
        assertEquals(listOf("ok", "Print timeout."), answers)
        Thread.sleep(1000) // the stalled write ends before the next test
    }
}
