/*
 * Drives a USB receipt printer. Setup picks the first matching USB device and asks for permission;
 * when the broadcast reply grants it, the receiver builds the command connection and a
 * ThermalPrinter. Text, images, feeds and cuts are only appended to a PrintBuffer as tagged
 * markup, and the bold and zoom flags wrap later text instead of changing the printer. exitBuffer
 * sends the whole buffer on an IO coroutine under a three-second watchdog, and results reach
 * callbacks through the main scope. The permission round-trip must finish before exitBuffer,
 * openCashDrawer or printBitmap can work, because they need escPos or connection.
 */
package com.garrino.printer.escpos

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.hardware.usb.UsbConstants
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbInterface
import android.hardware.usb.UsbManager
import android.os.Build

import buffer.PrintBuffer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import parser.BitmapEncoder

import printing.CutMode
import printing.Printer
import printing.PrinterCallback

import thermal.CharsetEncoding
import thermal.PrinterCommands
import thermal.ThermalPrinter

import timber.log.Timber

import usb.UsbPrinterConnection
import usb.UsbPrinterFinder

/** ESC/POS printer implementation over USB. */
class EscPosPrinter(
    private val context: Context,
    private val widthMm: Int,
    private val charsPerLine: Int,
    initCallback: PrinterCallback
) : Printer() {

    /**
     * Both stay null until a permission reply grants access; the receiver sets them together, and
     * setupPrinter clears escPos again.
     */
    private var escPos: ThermalPrinter? = null
    private var connection: PrinterCommands? = null

    /**
     * Callbacks are posted here so they run on the main thread, while printScope runs the blocking
     * USB work.
     */
    private val scope = MainScope()
    private val printScope = CoroutineScope(Dispatchers.IO)

    /**
     * Holds markup until exitBuffer prints it; setupPrinter empties it.
     */
    private var buffer = PrintBuffer()

    /**
     * Read only when text is appended, so changing it leaves text already in the buffer as it was.
     */
    private var bold: Boolean = false
    private var zoomed: Boolean = false

    companion object {
        private const val ACTION_USB_PERMISSION = "com.garrino.printer.USB_PERMISSION"
    }

    /**
     * Keeps the callback of the latest setup; registered lets setup drop a stale registration
     * before adding a new one.
     */
    private val usbReceiver = object : BroadcastReceiver() {
        var callback: PrinterCallback? = null
        var registered = false
        override fun onReceive(context: Context, intent: Intent) {
            if (ACTION_USB_PERMISSION == intent.action) {
                synchronized(this) {
                    // Answered, so the receiver is released until the next setup registers it.
                    context.unregisterReceiver(this)
                    registered = false
                    // A missing extra counts as denied, because the default is false.
                    if (!intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                        callback?.onError("EscPosPrinter", "Permission not granted.")
                    } else {
                        val usbManager = context.getSystemService(Context.USB_SERVICE) as UsbManager?
                        val device: UsbDevice? = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE)
                        // Permission is checked again on the device named in the reply before a
                        // connection is opened.
                        if (usbManager != null && device != null && usbManager.hasPermission(device)) {
                            val wrappedDevice = UsbPrinterConnection(usbManager, device)
                            val connection = PrinterCommands(wrappedDevice, CharsetEncoding("windows-1252", 16))
                            // The ThermalPrinter wraps the same PrinterCommands that is kept in
                            // connection, so buffered prints and drawer commands share one link.
                            this@EscPosPrinter.escPos = ThermalPrinter(connection, 203, widthMm, charsPerLine)
                            this@EscPosPrinter.connection = connection
                            callback?.onSuccess()
                        } else {
                            callback?.onError("EscPosPrinter", "No USB printer found.")
                        }
                    }
                }
            }
        }
    }

    /**
     * A width of zero or less is rejected before any USB access; otherwise construction starts
     * setup at once.
     */
    init {
        if (widthMm <= 0) {
            initCallback.onError("EscPosPrinter", "Paper width not supported")
        } else {
            setupPrinter(initCallback)
        }
    }

    /**
     * Logs, then hands the error to the main scope so the caller is not called back on an IO
     * thread.
     */
    private fun handleError(callback: PrinterCallback, message: String) {
        Timber.tag("EscPosPrinter").d("handleError($message)")
        scope.launch { callback.onError("EscPosPrinter", message) }
    }

    private fun handleSuccess(callback: PrinterCallback) {
        Timber.tag("EscPosPrinter").d("handleSuccess()")
        scope.launch { callback.onSuccess() }
    }

    /**
     * The mode is only logged; the cut waits in the buffer until exitBuffer.
     */
    override fun cut(mode: CutMode, callback: PrinterCallback) {
        Timber.tag("EscPosPrinter").d("cut($mode)")
        buffer.cut()
        callback.onSuccess()
    }

    /**
     * Entering buffer mode reruns setup, which empties the buffer and drops the printer, so a new
     * permission reply is needed.
     */
    override fun enterBuffer(callback: PrinterCallback) {
        Timber.tag("EscPosPrinter").d("enterBuffer()")
        setupPrinter(callback)
    }

    override fun exitBuffer(callback: PrinterCallback) {
        Timber.tag("EscPosPrinter").d("exitBuffer()")
        // The outer coroutine is a watchdog; the inner job does the printing.
        printScope.launch {
            val printJob = launch {
                try {
                    escPos?.let { printer ->
                        buffer.printTo(printer)
                        // The isActive check stops a job cancelled by the watchdog from also
                        // reporting success.
                        if (isActive) handleSuccess(callback)
                    } ?: run {
                        handleError(callback, "Printer not initialized.")
                    }
                } catch (e: Exception) {
                    if (isActive) handleError(callback, e.message ?: e.toString())
                }
            }
            // Give up if the job has not finished within three seconds.
            delay(3000)
            // If printing takes five seconds, the job is cancelled at 3000 ms and a timeout is
            // reported; if it takes one second, the watchdog still waits three seconds, finds it
            // complete and does nothing.
            if (!printJob.isCompleted) {
                printJob.cancel()
                handleError(callback, "Print timeout.")
            }
        }
    }

    override fun openCashDrawer(callback: PrinterCallback) {
        Timber.tag("EscPosPrinter").d("openCashDrawer()")
        printScope.launch {
            val printJob = launch {
                try {
                    // connection is null until a permission reply has granted access.
                    connection?.let { connection ->
                        connection.openCashDrawer()
                        if (isActive) handleSuccess(callback)
                    } ?: run {
                        handleError(callback, "Printer not initialized.")
                    }
                } catch (e: Exception) {
                    if (isActive) handleError(callback, e.message ?: e.toString())
                }
            }
            // The same three-second watchdog as exitBuffer.
            delay(3000)
            if (!printJob.isCompleted) {
                printJob.cancel()
                handleError(callback, "Print timeout.")
            }
        }
    }

    override fun printString(text: String, callback: PrinterCallback) {
        Timber.tag("EscPosPrinter").d("printString($text)")
        try {
            var str = text
            // Bold goes inside and size outside, so "hi" with both flags becomes <font
            // size='big'><b>hi</b></font>.
            str = if (bold) "<b>$str</b>" else str
            str = if (zoomed) "<font size='big'>$str</font>" else str
            buffer.append(str)
            callback.onSuccess()
        } catch (e: Exception) {
            callback.onError("EscPosPrinter", e.message ?: "Text print failed.")
        }
    }

    override fun printBitmap(bitmap: Bitmap, callback: PrinterCallback) {
        Timber.tag("EscPosPrinter").d("printBitmap()")
        try {
            // Without a printer, !! throws, and the catch reports it through the callback.
            val printer = escPos!!
            val imageHex = BitmapEncoder.toHexString(printer, bitmap)
            // The encoder needs the printer, so images can only be queued after setup; the image
            // goes in as hex inside img tags.
            buffer.append("[C]<img>$imageHex</img>")
            callback.onSuccess()
        } catch (e: Exception) {
            callback.onError("EscPosPrinter", e.message ?: "Image print failed.")
        }
    }

    override fun feed(lines: Int, callback: PrinterCallback) {
        Timber.tag("EscPosPrinter").d("feed($lines)")
        // feed(3) appends three "[L]\n" lines, and zero appends nothing.
        buffer.append("[L]\n".repeat(lines))
        callback.onSuccess()
    }

    override fun setFontBold(bold: Boolean, callback: PrinterCallback) {
        Timber.tag("EscPosPrinter").d("setFontBold($bold)")
        this.bold = bold
        callback.onSuccess()
    }

    override fun setFontZoom(width: Int, height: Int, callback: PrinterCallback) {
        Timber.tag("EscPosPrinter").d("setFontZoom($width, $height)")
        // Zoom is only on or off: (2, 0) turns it on, and the exact sizes are not used.
        this.zoomed = width > 0 || height > 0
        callback.onSuccess()
    }

    fun setupPrinter(callback: PrinterCallback) {
        Timber.tag("EscPosPrinter").i("setupPrinter()")

        // The old buffer and connection are dropped before the search, so nothing stale is used
        // after a new grant.
        buffer.clear()
        escPos?.disconnect()
        escPos = null

        var device: UsbPrinterConnection? = null
        // Stored first so the reply to this request reaches this caller.
        usbReceiver.callback = callback

        // A null result or no match leaves device null and ends in the error below; when several
        // devices match, only the first is used.
        UsbPrinterFinder(context).findPrinters()
            ?.filter { device ->
                when (device.device.deviceClass) {
                    UsbConstants.USB_CLASS_PRINTER -> true
                    UsbConstants.USB_CLASS_VENDOR_SPEC -> isEpsonVendor(device.device.vendorId) // Apply Vendor Specific filter to Epson devices only.
                    // A device whose class is set per interface is kept if any of its interfaces
                    // passes isPrinterInterface.
                    UsbConstants.USB_CLASS_PER_INTERFACE -> {
                        device.device.let { d ->
                            (0..<d.interfaceCount).any { i ->
                                d.getInterface(i).let { ui ->
                                    isPrinterInterface(d.vendorId, ui)
                                }
                            }
                        }
                    }

                    else -> false
                }
            }?.let { devices ->
                device = devices.firstOrNull()
            }
        val usbManager = context.getSystemService(Context.USB_SERVICE) as UsbManager?

        if (device != null && usbManager != null) {
            // Tying the intent to this package keeps the permission broadcast inside the app.
            val intent = Intent(ACTION_USB_PERMISSION).setPackage(context.packageName)
            val permissionIntent =
                PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_MUTABLE)
            // From Android 13 a receiver registered at runtime must state whether it is exported;
            // this one only needs the app's own broadcast. A registration left from an earlier setup
            // is dropped first, so one answer is delivered once.
            if (usbReceiver.registered) context.unregisterReceiver(usbReceiver)
            usbReceiver.registered = true
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(usbReceiver, IntentFilter(ACTION_USB_PERMISSION), Context.RECEIVER_NOT_EXPORTED)
            } else {
                context.registerReceiver(usbReceiver, IntentFilter(ACTION_USB_PERMISSION))
            }
            // Returns before the user answers; the result arrives later in usbReceiver.
            usbManager.requestPermission(device?.device, permissionIntent)
        } else {
            callback.onError("EscPosPrinter", "No USB printer found.")
        }
    }

    /**
     * Vendor-specific devices count as printers only when their vendor id is in this list.
     */
    private fun isEpsonVendor(vendorId: Int): Boolean {
        val vendors = listOf(0x04B8)
        return vendorId in vendors
    }

    /**
     * Applies the same class rules as the device filter, but to a single interface.
     */
    private fun isPrinterInterface(vendorId: Int, ui: UsbInterface): Boolean {
        return when (ui.interfaceClass) {
            UsbConstants.USB_CLASS_PRINTER -> true
            UsbConstants.USB_CLASS_VENDOR_SPEC -> isEpsonVendor(vendorId)
            else -> false
        }
    }
}
