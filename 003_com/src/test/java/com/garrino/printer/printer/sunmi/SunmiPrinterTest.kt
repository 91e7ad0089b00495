/*
 * Tests SunmiPrinter against the InnerPrinterManager service, whose printed list records each call
 * it receives and whose paperOut flag makes print jobs fail. One test checks that commands are
 * held while buffered and reach the service only on exitBuffer, and that a failed result becomes a
 * PrinterException. The other checks that status broadcasts reach the static
 * BasePrinter.errorListener and the receivers' ErrorCallback.
 */
package com.garrino.printer.printer.sunmi

import android.content.Intent
import android.graphics.Bitmap
import base.BasePrinter
import com.garrino.printer.printer.sunmiext.SunmiExtPrinterReceiver
import com.garrino.printer.sunmi.SunmiReceiver
import com.garrino.printer.sunmiext.SunmiExtReceiver
import com.sunmi.peripheral.printer.InnerPrinterManager
import callback.ErrorCallback
import kotlinx.coroutines.runBlocking
import model.Justification
import model.PrinterException
import model.PrinterOptions
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.offMain
import testing.pumpUntil

@RunWith(RobolectricTestRunner::class)
class SunmiPrinterTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The service is one shared instance. JUnit builds a new test object per test, so the init
     * block clears its record and the paper flag each time.
     */
    private val service = InnerPrinterManager.getInstance().service
    private val errors = mutableListOf<String?>()

    init {
        service.printed.clear()
        service.paperOut = false
        // errorListener is static, so each test sets its own and @After clears it.
        BasePrinter.errorListener = api.PrinterErrorListener { errors += it.message }
    }

    @After
    fun forget() {
        BasePrinter.errorListener = null
    }

    @Test
    fun printsTheBufferWhenTheServiceReportsItsResult() {
        // enterBuffer makes the commands that follow wait until exitBuffer.
        val printer = offMain { SunmiPrinter.getInstance(context, PrinterOptions()).apply { enterBuffer() } }
        runBlocking {
            printer.setJustification(Justification.LEFT)
            printer.setFontZoom(1, 1)
            printer.printString("Total 12.50")
            printer.printBitmap(Bitmap.createBitmap(600, 200, Bitmap.Config.ARGB_8888))
            // Only "init" and "align 1" have reached the service, both from creation and
            // enterBuffer. The four buffered commands are still held.
            assertEquals(listOf("init", "align 1"), service.printed)
            printer.exitBuffer()
        }
        // On exit the buffered commands arrive in call order, then "wrap 1". A zoom of (1,1) is
        // sent as size 48.0, and the 600x200 bitmap arrives as 300x100, halved on each side.
        assertEquals(listOf("init", "align 1", "align 0", "size 48.0", "text Total 12.50", "bitmap 300x100", "wrap 1"),
            service.printed)

        // With paperOut set, the service reports a failed result. exitBuffer throws it as a
        // PrinterException carrying code 1 and the reason.
        service.paperOut = true
        val failure = assertThrows(PrinterException::class.java) {
            runBlocking {
                printer.enterBuffer()
                printer.printString("lost")
                printer.exitBuffer()
            }
        }
        assertEquals("Sunmi printer error 1: Out of paper", failure.message)
    }

    @Test
    fun statusBroadcastsReachTheErrorListeners() {
        // The printer is created twice, yet the single broadcast below produces exactly one error,
        // so creating it again does not add a second listener for it.
        repeat(2) { offMain { SunmiPrinter.getInstance(context, PrinterOptions()) } }
        context.sendBroadcast(Intent("woyou.aidlservice.jiuv5.OUT_OF_PAPER_ACTION"))
        // The external printer receiver is called directly, while the out-of-paper status goes out
        // as a real broadcast.
        SunmiExtPrinterReceiver().onReceive(context, Intent("ext.COVER_OPEN"))
        pumpUntil { errors.size == 2 }
        // The two errors arrive by different paths in no fixed order, so they are sorted before
        // comparing.
        assertEquals(listOf("Sunmi printer error: woyou.aidlservice.jiuv5.OUT_OF_PAPER_ACTION",
            "SunmiExt printer error: ext.COVER_OPEN"), errors.sortedBy { it })

        val callbackErrors = mutableListOf<String>()
        val callback = object : ErrorCallback {
            override fun onError(code: String, message: String) {
                callbackErrors += "$code $message"
            }
        }
        // Receivers built with an ErrorCallback report code "-1" with the intent's action. An
        // intent with no action reports the text "null".
        SunmiReceiver(callback).onReceive(context, Intent("PAPER_OUT"))
        SunmiExtReceiver().apply { errorCallback = callback }.onReceive(context, Intent())
        assertEquals(listOf("-1 PAPER_OUT", "-1 null"), callbackErrors)
    }
}
