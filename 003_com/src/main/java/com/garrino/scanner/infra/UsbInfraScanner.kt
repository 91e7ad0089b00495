/*
 * Connects to a USB scanner and turns its input packets into scan results delivered on the main
 * thread. connect() finds a device, waits for the user's USB permission through a broadcast, opens
 * the device, claims the interface that has an IN endpoint and launches a read loop on the IO
 * dispatcher. start() and stop() only flip the shared reading flag. The loop checks that flag to
 * decide whether to keep or discard the packets it drains. disconnect() cancels the loop, releases
 * and closes the connection, and reports the change to the connection listener.
 */
package com.garrino.scanner.infra

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbDeviceConnection
import android.hardware.usb.UsbEndpoint
import android.hardware.usb.UsbInterface
import android.hardware.usb.UsbManager
import connectivity.ConnectionEvent
import connectivity.ConnectionType
import connectivity.NoDeviceFoundException
import device.ScannerDevice
import device.UsbDeviceInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.ScanResult
import scanning.ConnectionListener
import scanning.EndpointDirection
import scanning.ScanListener
import scanning.Scanner
import scanning.findDevice
import scanning.findDevices
import scanning.findEndpoint
import timber.log.Timber
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal class UsbInfraScanner(
    private val context: Context,
    private val vendorIds: List<Int>,
    tag: String,
    val usbDeviceInfo: UsbDeviceInfo
) : Scanner, CoroutineScope {

    companion object {
        /**
         * Only lists attached devices matching the vendor ids; it neither asks for permission nor
         * opens a connection.
         */
        fun hasMatchingDevice(context: Context, vendorIds: List<Int>): Boolean {
            val manager = context.getSystemService(Context.USB_SERVICE) as UsbManager
            return findDevices(manager, vendorIds).isNotEmpty()
        }
    }

    private var connection: UsbDeviceConnection? = null
    private var inEndpoint: UsbEndpoint? = null
    private var outEndpoint: UsbEndpoint? = null
    private var usbInterface: UsbInterface? = null
    /**
     * Gates delivery only: while false, the read loop keeps running and draining packets but
     * throws them away.
     */
    private var reading = false
    private var listener: ScanListener? = null
    private var connectionListener: ConnectionListener? = null
    private var readJob: Job? = null
    private val scope = CoroutineScope(Dispatchers.IO)

    private val logger: Timber.Tree = Timber.tag(tag)

    /**
     * Set by checkPermission and resumed once by the receiver; it is nulled afterwards so a
     * repeated broadcast resumes nothing.
     */
    private var continuation: Continuation<Boolean>? = null

    private val usbReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if ("com.garrino.scanner.USB_PERMISSION" != intent.action) return
            // Locks on the receiver object itself.
            synchronized(this) {
                if (!intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                    continuation?.resume(false)
                    continuation = null
                    logger.d("Usb permission not granted")
                    return
                }
                logger.d("Usb permission granted")
                continuation?.resume(true)
                continuation = null
            }
        }
    }

    init {
        logger.i("init()")
    }

    private val usbManager = context.getSystemService(Context.USB_SERVICE) as UsbManager

    override fun setListener(listener: ScanListener?) {
        logger.i("setListener()")
        this.listener = listener
    }

    /**
     * The receiver is registered before the request so the reply broadcast cannot be missed, and
     * it is unregistered once the answer arrives. If no broadcast ever comes, the caller stays
     * suspended.
     */
    private suspend fun checkPermission(device: UsbDevice): Boolean {
        logger.i("checkPermission($device)")
        val filter = IntentFilter("com.garrino.scanner.USB_PERMISSION")
        val permissionIntent = PendingIntent.getBroadcast(
            context,
            0,
            Intent("com.garrino.scanner.USB_PERMISSION"),
            0
        )
        context.registerReceiver(usbReceiver, filter)
        val result = suspendCoroutine<Boolean> {
            continuation = it
            usbManager.requestPermission(device, permissionIntent)
        }
        context.unregisterReceiver(usbReceiver)
        return result
    }

    override fun start() {
        logger.i("start()")

        // Calling start twice while the loop runs does nothing. Otherwise connect must have
        // succeeded first, or check throws IllegalStateException. start never launches the loop;
        // connect does.
        if (reading && (readJob?.isActive == true)) return

        check(connection != null) { "No scanner connected" }
        check(inEndpoint != null) { "No suitable endpoint connected" }
        reading = true
    }

    override fun stop() {
        logger.i("stopListen()")
        // If the loop is not active, the flag is left unchanged.
        if (readJob?.isActive == true) {
            reading = false
        }
    }

    private fun runReadLoop() {
        logger.i("runReadLoop()")
        readJob = launch {
            // The value 64 is used only when no IN endpoint is set.
            val maxSize = inEndpoint?.maxPacketSize ?: 64

            val builder = StringBuilder()
            while (isActive) {
                // A fresh zero-filled buffer is made on each pass, so a short transfer leaves
                // trailing zeros. For example, with maxSize 64, a 10-byte packet leaves bytes 10
                // to 63 at zero, so the last byte is 0 and the scan is complete. A full 64-byte
                // packet whose last byte is nonzero keeps accumulating. A timed-out read leaves
                // the buffer all zeros, which completes whatever the builder already holds.
                val buffer = ByteArray(maxSize)
                try {
                    connection?.bulkTransfer(inEndpoint, buffer, maxSize, 1000)
                } catch (e: Exception) {
                    // A failed transfer stops delivery until start() is called again; the loop
                    // itself keeps running.
                    reading = false
                }
                if (!reading) {
                    builder.clear()
                    continue
                }

                // Zero bytes are dropped, each byte becomes a char from its signed value, and
                // whitespace is trimmed per packet, not per scan.
                val readString = buffer
                    .filter { it != 0.toByte() }
                    .map { it.toInt().toChar() }
                    .joinToString("")
                    .trim()
                // a packet ending in a zero byte completes the scan
                val scanComplete = buffer.lastOrNull() == 0.toByte()

                builder.append(readString)
                // The emptiness check stops an all-zero packet from producing an empty result.
                if (builder.isNotEmpty() && scanComplete) {
                    val completeString = builder.toString()
                    val readResult = ScanResult(completeString)
                    builder.clear()
                    // The listener runs on the main thread while the read loop waits for it.
                    withContext(Dispatchers.Main) {
                        listener?.onScan(readResult)
                    }
                }
            }
            // This is reached only after readJob is cancelled.
            reading = false
        }
    }

    override fun setConnectionListener(connectionListener: ConnectionListener?) {
        logger.i("setConnectionListener()")
        this.connectionListener = connectionListener
    }

    /**
     * An existing connection is torn down first. A null device means the first attached device
     * matching vendorIds is used. Failures throw NoDeviceFoundException, or IllegalStateException
     * for a denied permission, a failed open or an unclaimable interface. Scans are only delivered
     * after start().
     */
    override suspend fun connect(device: ScannerDevice?): Boolean = withContext(Dispatchers.IO) {
        logger.i("connect()")
        if (connection != null) {
            logger.d("Disconnecting previous connection")
            disconnect()
        }
        val usbDevice = if (device != null) {
            findDevice(usbManager, device.id)
        } else {
            findDevices(usbManager, vendorIds).firstOrNull()
        }
        if (usbDevice == null) {
            throw NoDeviceFoundException()
        }
        check(checkPermission(usbDevice)) { "Usb permission not granted." }
        val deviceConnection = usbManager.openDevice(usbDevice)
            ?: error("Usb communication failed")
        val (deviceInterface, endpoint) = findEndpoint(usbDevice, EndpointDirection.IN)
        // Passing true for force lets the kernel driver be detached; on failure the opened
        // connection is closed before throwing.
        if (!deviceConnection.claimInterface(deviceInterface, true)) {
            deviceConnection.close()
            error("Usb interface couldn't be claimed")
        }
        connection = deviceConnection
        usbInterface = deviceInterface
        inEndpoint = endpoint
        runReadLoop()
        withContext(Dispatchers.Main) {
            connectionListener?.onConnectionChanged(
                ConnectionEvent(true, ConnectionType.usb, connection?.serial)
            )
        }
        true
    }

    /**
     * The device argument is ignored. The serial is read before closing so that the disconnect
     * event can still report it.
     */
    override suspend fun disconnect(device: ScannerDevice?) {
        withContext(Dispatchers.IO) {
            logger.i("disconnect()")
            val serial = connection?.serial
            reading = false
            readJob?.cancel()
            if (usbInterface != null) {
                connection?.releaseInterface(usbInterface)
            }
            connection?.close()
            connection = null
            inEndpoint = null
            outEndpoint = null
            usbInterface = null
            withContext(Dispatchers.Main) {
                connectionListener?.onConnectionChanged(
                    ConnectionEvent(false, ConnectionType.usb, serial)
                )
            }
        }
    }

    /**
     * Taken from the IO scope, so the launch in runReadLoop runs on Dispatchers.IO.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
}
