/*
 * Finds a USB printer, gets the user's permission for it through a broadcast, and then sends print
 * jobs to it. Text, images, feeds and cuts are stored as markup in an EscPosBuffer, and the buffer
 * is sent to the ThermalPrinter only when exitBuffer runs. The printer and usbConnection fields
 * are set only inside the permission receiver, so setup (run by getInstance) must finish before
 * any printing. enterBuffer reconnects and clears the buffer, and exitBuffer flushes it, so a
 * print job is expected to run between these two calls.
 */
package com.garrino.printer.printer.escpos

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
import api.Printer
import base.BasePrinter
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.withTimeout
import model.CutMode
import model.LinePrinterSettings
import model.PrinterException
import printbuffer.EscPosBuffer
import timber.log.Timber
import parser.BitmapEncoder
import thermal.CharsetEncoding
import thermal.PrinterCommands
import thermal.ThermalPrinter
import usb.UsbPrinterConnection
import usb.UsbPrinterFinder

/**
 * The constructor is private, so instances come only from getInstance, which always runs setup
 * first.
 */
class EscPosPrinter private constructor(
    private val context: Context,
) : BasePrinter() {

    private val logger = Timber.tag("EscPosPrinter")

    private val buffer = EscPosBuffer()

    /**
     * Both fields stay 0 until setup copies them from paperConfig. Setup then rejects 0 or
     * negative values.
     */
    private var paperWidth = 0
    private var charCount = 0

    /**
     * These styling flags only affect later printString calls, where they are added as markup
     * around the text.
     */
    private var zoomed = false
    private var fontBold = false

    /**
     * Stays null until a permission broadcast grants access.
     */
    private var printer: ThermalPrinter? = null
    private var usbConnection: PrinterCommands? = null

    /**
     * Holds the receiver that is waiting for the current permission request. It is unregistered
     * when the request is answered or when setupPrinter runs again.
     */
    private var receiver: BroadcastReceiver? = null

    companion object {

        suspend fun getInstance(context: Context, settings: LinePrinterSettings): Printer {
            return EscPosPrinter(context).also {
                it.setup(context, settings)
            }
        }
    }

    override suspend fun setup(context: Context, settings: LinePrinterSettings) {
        val paperConfig = settings.paperConfig ?: throw Exception("LinePrinterSettings is null")

        charCount = paperConfig.charCount
        paperWidth = paperConfig.paperWidth

        // Widths of 80 or more get size 300 and narrower paper gets 200. For example, 58 gives
        // 200. This runs before the width is checked, so a width of 0 also gives 200.
        val fontWidth = if (paperWidth >= 80) 300 else 200
        setFontWidth(fontWidth)
        val fontHeight = if (paperWidth >= 80) 300 else 200
        setFontHeight(fontHeight)

        super.setup(context, settings)

        // These checks run after the base setup, so an invalid config fails only after the font
        // sizes and base state are already set.
        if (paperWidth <= 0) {
            throw PrinterException("Paper width not supported")
        }

        if (charCount <= 0) {
            throw PrinterException("Char count not supported")
        }

        setupPrinter()
    }

    /**
     * Suspends until the receiver resumes or fails the continuation. Any earlier printer, any
     * pending buffer content and any pending receiver are discarded first.
     */
    private suspend fun setupPrinter() = suspendCoroutine { continuation ->

        logger.i("setupPrinter()")

        this.buffer.clear()
        this.printer?.disconnect()
        this.printer = null

        receiver?.let {
            context.unregisterReceiver(it)
            receiver = null
        }

        val usbReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {

                // This action must match the one in the PendingIntent and IntentFilter below, or
                // the reply is never seen.
                if (intent.action == "com.garrino.printer.USB_PERMISSION") {
                    synchronized(this) {

                        // A denied request unregisters the receiver and makes setupPrinter throw.
                        if (!intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                            context.unregisterReceiver(receiver)
                            receiver = null
                            continuation.resumeWithException(Exception("Permission not granted."))
                            return
                        }

                        val usbManager = context.getSystemService(Context.USB_SERVICE) as UsbManager?
                        val device = intent.getParcelableExtra<UsbDevice>(UsbManager.EXTRA_DEVICE)

                        if (usbManager == null || device == null) {
                            context.unregisterReceiver(receiver)
                            receiver = null
                            continuation.resumeWithException(Exception("No USB printer found."))
                            return
                        }

                        val deviceEntry = UsbPrinterConnection(usbManager, device)
                        // Text is encoded as windows-1252. The connection is kept both inside the
                        // ThermalPrinter and directly in the field, so it can be used for cash
                        // drawer commands.
                        val usbConnection = PrinterCommands(deviceEntry, CharsetEncoding("windows-1252", 16))
                        printer = ThermalPrinter(usbConnection, 203, paperWidth, charCount)
                        this@EscPosPrinter.usbConnection = usbConnection

                        // Unregistering happens before resume, so a second broadcast cannot resume
                        // the same continuation.
                        context.unregisterReceiver(receiver)
                        receiver = null
                        continuation.resume(Unit)
                    }
                }
            }
        }
        receiver = usbReceiver

        // Skips devices with excluded vendor ids, then takes the first device that matches. A
        // match is a per-interface device with a printer interface, a printer-class device, or a
        // vendor-specific device from the Epson vendor id.
        val usbDeviceEntry = UsbPrinterFinder(context).findPrinters()
            ?.filter { entry -> !isExcludedVendor(entry.device.vendorId) }
            ?.find { entry ->
                val device = entry.device
                // USB Printer might have a class of either 0 for device or 7 for interface, so check the interface class as well
                (device.deviceClass == UsbConstants.USB_CLASS_PER_INTERFACE && (0 until device.interfaceCount).any { index ->
                    checkIsPrinterInterface(device.vendorId, device.getInterface(index))
                }) ||
                        (device.deviceClass == UsbConstants.USB_CLASS_PRINTER) ||
                        (device.deviceClass == UsbConstants.USB_CLASS_VENDOR_SPEC && isEpsonVendor(device.vendorId))
            }

        val usbManager = context.getSystemService(Context.USB_SERVICE) as UsbManager?

        if (usbDeviceEntry == null || usbManager == null) {
            // The receiver was never registered at this point, so clearing the field is enough.
            receiver = null
            throw PrinterException("No USB printer found.")
        }

        val permissionIntent = PendingIntent.getBroadcast(
            context, 0, Intent("com.garrino.printer.USB_PERMISSION"), 0
        )

        val filter = IntentFilter("com.garrino.printer.USB_PERMISSION")
        context.registerReceiver(usbReceiver, filter)
        // The reply arrives as the broadcast handled by usbReceiver, and that broadcast ends the
        // suspension.
        usbManager.requestPermission(usbDeviceEntry.device, permissionIntent)
    }

    /**
     * Vendor-specific interfaces count as printer interfaces only for the Epson vendor id.
     */
    private fun checkIsPrinterInterface(vid: Int, usbInterface: UsbInterface): Boolean {
        return when (usbInterface.interfaceClass) {
            UsbConstants.USB_CLASS_PRINTER -> true
            UsbConstants.USB_CLASS_VENDOR_SPEC -> isEpsonVendor(vid)
            else -> false
        }
    }

    /**
     * Runs the full device search and permission request again, so every buffered job starts with
     * a fresh connection and an empty buffer.
     */
    override suspend fun enterBuffer() {
        logger.d("enterBuffer()")
        setupPrinter()
    }

    /**
     * This should output the buffer, so before exiting, should definitely flush the buffer
     */
    override suspend fun exitBuffer() {
        logger.d("exitBuffer()")

        try {
            // A flush that takes longer than 3 seconds, or a missing printer, ends up as a
            // PrinterException.
            withTimeout(3_000L) {
                val currentPrinter = printer ?: throw Exception("Printer not initialized.")
                buffer.flush(currentPrinter)
            }
        } catch (e: Exception) {
            throw PrinterException("Error printing: ${e.message.orEmpty()}", cause = e)
        }
    }

    /**
     * This should append the text to the buffer
     */
    override suspend fun printString(text: String) {
        logger.d("printString($text)")

        try {
            var styledText = text

            // Bold is applied inside zoom. For example, with both on, "hi" becomes "<font
            // size='big'><b>hi</b></font>".
            if (fontBold) {
                styledText = "<b>$styledText</b>"
            }

            if (zoomed) {
                styledText = "<font size='big'>$styledText</font>"
            }

            buffer.append(styledText)
        } catch (e: Exception) {
            throw PrinterException("Text print failed: ${e.message.orEmpty()}", cause = e)
        }
    }

    /**
     * This should append the bitmap to the buffer
     */
    override suspend fun printBitmap(bitmap: Bitmap) {
        logger.d("printBitmap()")

        try {
            // If printer is null, the resulting NullPointerException is caught below and rethrown
            // as a PrinterException.
            val hex = BitmapEncoder.toHexString(printer!!, bitmap)
            buffer.append("[C]<img>$hex</img>")
        } catch (e: Exception) {
            throw PrinterException("Image print failed: ${e.message.orEmpty()}", cause = e)
        }
    }

    override suspend fun openCashDrawer() {
        logger.d("openCashDrawer()")

        try {
            withTimeout(3_000L) {
                // This bypasses the buffer, so the drawer opens right away instead of at flush.
                usbConnection?.openCashDrawer() ?: throw Exception("Printer not initialized.")
            }
        } catch (e: Exception) {
            throw PrinterException("Error opening cash drawer: ${e.message.orEmpty()}", cause = e)
        }
    }

    override suspend fun setFontZoom(width: Int, height: Int) {
        logger.d("setFontZoom($width, $height)")
        // Any positive width or height turns on the one big size. The actual numbers are not
        // stored.
        zoomed = width > 0 || height > 0
    }

    override suspend fun setFontBold(bold: Boolean) {
        logger.d("setFontBold($bold)")
        fontBold = bold
    }

    override suspend fun cut(mode: CutMode) {
        logger.d("cut($mode)")
        // The cut is only recorded in the buffer and happens when exitBuffer flushes it.
        buffer.cut()
    }

    override suspend fun feed(lines: Int) {
        logger.d("feed($lines)")
        // For example, 3 lines appends "[L]\n" three times and 0 appends nothing. A negative count
        // makes repeat throw IllegalArgumentException.
        buffer.append("[L]\n".repeat(lines))
    }

    /**
     * Devices with these vendor ids are removed before any printer matching.
     */
    private fun isExcludedVendor(vid: Int): Boolean {
        return vid == 2627 || vid == 3540
    }

    // Epson printers are matched explicitly by their vendor id
    private fun isEpsonVendor(vid: Int): Boolean {
        return vid == 1208
    }
}
