/*
 * Adapts the Sunmi inner printer service to the Printer interface through BasePrinter.
 * Constructing an instance starts an asynchronous service bind and registers a status broadcast
 * receiver. getInstance then awaits the connected deferred before calling initialize. Text, font
 * size, alignment and bitmap calls go straight to the bound service. enterBuffer and exitBuffer
 * bracket buffered output, and exitBuffer suspends until PrintCallback reports the print outcome.
 * Status broadcasts become PrinterException values delivered to errorListener on the main
 * dispatcher.
 */
package com.garrino.printer.printer.sunmi

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.os.RemoteException
import api.Printer
import base.BasePrinter
import com.sunmi.peripheral.printer.InnerPrinterCallback
import com.sunmi.peripheral.printer.InnerPrinterManager
import com.sunmi.peripheral.printer.InnerResultCallback
import com.sunmi.peripheral.printer.SunmiPrinterService
import imaging.BitmapUtils
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import model.Justification
import model.PrinterException
import model.PrinterOptions
import timber.log.Timber

/**
 * The constructor is private, so callers go through getInstance, which only returns once the
 * service is bound.
 */
class SunmiPrinter private constructor(context: Context) : BasePrinter(), CoroutineScope {

    /**
     * Reading this before onConnected runs throws UninitializedPropertyAccessException.
     */
    lateinit var printer: SunmiPrinterService
    /**
     * An IO-dispatcher scope backs coroutineContext, so launch calls in this class run in it
     * unless they name another dispatcher.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Completed once: normally by onConnected, or exceptionally when the bind call throws or
     * returns false.
     */
    private val connected = CompletableDeferred<Unit>()

    init {

        Timber.tag("SunmiPrinter").i("init")

        try {
            // check throws IllegalStateException with the given message when bindService returns
            // false, and the catch below turns that into a failed connected.
            check(InnerPrinterManager.getInstance().bindService(context, object : InnerPrinterCallback() {
                override fun onConnected(service: SunmiPrinterService) {
                    Timber.tag("SunmiPrinter").i("onConnected")
                    // The printer property is assigned only here, after an asynchronous bind;
                    // getInstance waits for it, so no print method runs before.
                    printer = service
                    // The service is reset and set to centered alignment before connected
                    // completes, so the first print after getInstance starts centered.
                    printer.printerInit(null)
                    printer.setAlignment(toAlignment(Justification.CENTER), null)
                    connected.complete(Unit)
                }

                override fun onDisconnected() {
                    Timber.tag("SunmiPrinter").i("onDisconnected")
                }
            })) { "Sunmi printer service not bound" }
        } catch (e: Exception) {
            Timber.tag("SunmiPrinter").e(e, "init error")
            e.printStackTrace()
            // getInstance's connected.await() rethrows this PrinterException to the caller.
            connected.completeExceptionally(PrinterException(cause = e))
        }

        val filter = IntentFilter()
        // Reports every printer status broadcast to the error listener
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, data: Intent) {
                val action = data.action
                Timber.tag("SunmiPrinter").d("onReceive($action)")
                val error = PrinterException("Sunmi printer error: $action")
                // The exception is built on the broadcast thread, but the listener is called on
                // the main dispatcher; a null errorListener means nothing is reported.
                launch(Dispatchers.Main) {
                    errorListener?.onError(error)
                }
            }
        }

        // Each key is looked up in ACTIONS, which supplies the full broadcast action string for
        // the filter.
        filter.addAction(ACTIONS["OUT_OF_PAPER_ACTION"])
        filter.addAction(ACTIONS["ERROR_ACTION"])
        filter.addAction(ACTIONS["NORMAL_ACTION"])
        filter.addAction(ACTIONS["COVER_OPEN_ACTION"])
        filter.addAction(ACTIONS["COVER_ERROR_ACTION"])
        filter.addAction(ACTIONS["KNIFE_ERROR_1_ACTION"])
        filter.addAction(ACTIONS["KNIFE_ERROR_2_ACTION"])
        filter.addAction(ACTIONS["OVER_HEATING_ACTION"])
        filter.addAction(ACTIONS["FIRMWARE_UPDATING_ACTION"])
        // The receiver is registered once per application, so repeated printers don't pile up
        // receivers that report each status again.
        val application = context.applicationContext
        if (statusContext != application) {
            statusContext = application
            application.registerReceiver(receiver, filter)
        }
    }

    @Throws(RemoteException::class)
    override suspend fun setFontZoom(widthZoom: Int, heightZoom: Int) {
        Timber.tag("SunmiPrinter").d("setFontZoom($widthZoom, $heightZoom)")
        // Only the width factor sets the size: widthZoom 0 gives 24f, and widthZoom 1 gives (1 +
        // 1) * 24 = 48f.
        printer.setFontSize(((widthZoom + 1) * 24).toFloat(), null)
    }

    @Throws(RemoteException::class)
    override suspend fun printString(print: String) {
        Timber.tag("SunmiPrinter").d("printString($print)")
        printer.printText(print, null)
    }

    @Throws(RemoteException::class)
    override suspend fun enterBuffer() {
        Timber.tag("SunmiPrinter").d("enterBuffer")
        printer.enterPrinterBuffer(true)
    }

    override suspend fun setJustification(justification: Justification) {
        Timber.tag("SunmiPrinter").d("setJustification($justification)")
        printer.setAlignment(toAlignment(justification), null)
    }

    @Throws(RemoteException::class)
    override suspend fun printBitmap(print: Bitmap) {
        Timber.tag("SunmiPrinter").d("printBitmap")
        // The bitmap is passed through BitmapUtils.resize with 300 before printing. The line wrap
        // after it makes following output start on a new line.
        printer.printBitmap(BitmapUtils.resize(print, 300), null)
        printer.lineWrap(1, null)
    }

    override suspend fun exitBuffer() {
        Timber.tag("SunmiPrinter").d("exitBuffer")
        // Suspends until PrintCallback resumes the continuation, or until the catch below resumes
        // it with a failure.
        return suspendCoroutine { continuation ->
            try {
                printer.exitPrinterBufferWithCallback(true, PrintCallback(continuation))
            } catch (exception: Exception) {
                // A synchronous failure of the service call is wrapped in PrinterException, so
                // callers see one exception type.
                continuation.resumeWith(Result.failure(PrinterException(cause = exception)))
            }
        }
    }

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * Only onRaiseException and onPrintResult resume the continuation; the other two callbacks
     * only log.
     */
    private class PrintCallback(
        private val continuation: Continuation<Unit>
    ) : InnerResultCallback() {

        override fun onRunResult(isSuccess: Boolean) {
            Timber.tag("SunmiPrinter").d("onRunResult($isSuccess)")
        }

        override fun onReturnString(result: String) {
            Timber.tag("SunmiPrinter").d("onReturnString($result)")
        }

        override fun onRaiseException(code: Int, text: String) {
            Timber.tag("SunmiPrinter").d("onRaiseException($code, $text)")
            continuation.resumeWith(Result.failure(PrinterException("Sunmi printer error $code: $text")))
        }

        override fun onPrintResult(code: Int, text: String) {
            Timber.tag("SunmiPrinter").d("onPrintResult($code, $text)")
            // Code 0 resumes normally. Any other code fails, so code 3 with text "x" becomes
            // "Sunmi printer error 3: x".
            if (code == 0) {
                continuation.resumeWith(Result.success(Unit))
            } else {
                continuation.resumeWith(Result.failure(PrinterException("Sunmi printer error $code: $text")))
            }
        }
    }

    companion object {

        suspend fun getInstance(context: Context, graphics: PrinterOptions): Printer {
            // Construction starts the bind and registers the receiver; the bound service is
            // awaited, and a failed bind throws, before initialize runs.
            return SunmiPrinter(context).apply {
                connected.await()
                initialize(context, graphics)
            }
        }

        /**
         * Held in the companion, so it is shared by all instances; it records the application
         * context that already has the receiver.
         */
        private var statusContext: Context? = null

        private val ACTIONS = mapOf(
            "OUT_OF_PAPER_ACTION" to "woyou.aidlservice.jiuv5.OUT_OF_PAPER_ACTION",
            "ERROR_ACTION" to "woyou.aidlservice.jiuv5.ERROR_ACTION",
            "NORMAL_ACTION" to "woyou.aidlservice.jiuv5.NORMAL_ACTION",
            "COVER_OPEN_ACTION" to "woyou.aidlservice.jiuv5.COVER_OPEN_ACTION",
            "COVER_ERROR_ACTION" to "woyou.aidlservice.jiuv5.COVER_ERROR_ACTION",
            "KNIFE_ERROR_1_ACTION" to "woyou.aidlservice.jiuv5.KNIFE_ERROR_1_ACTION",
            "KNIFE_ERROR_2_ACTION" to "woyou.aidlservice.jiuv5.KNIFE_ERROR_2_ACTION",
            "OVER_HEATING_ACTION" to "woyou.aidlservice.jiuv5.OVER_HEATING_ACTION",
            "FIRMWARE_UPDATING_ACTION" to "woyou.aidlservice.jiuv5.FIRMWARE_UPDATING_ACTION",
        )

        /**
         * Maps LEFT, CENTER and RIGHT to 0, 1 and 2, the int values passed to the service's
         * setAlignment.
         */
        fun toAlignment(justification: Justification) = when (justification) {
            Justification.LEFT -> 0
            Justification.CENTER -> 1
            Justification.RIGHT -> 2
        }
    }
}
