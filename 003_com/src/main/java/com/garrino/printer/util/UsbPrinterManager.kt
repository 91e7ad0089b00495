/*
 * Manages one USB link for raw bulk reads and writes. connect finds a device, waits for the user's
 * permission through a broadcast that resumes a suspended coroutine, opens the device and claims
 * interfaces for an OUT and an IN endpoint. Only then does it store the connection and endpoints
 * in shared fields. read and write need those fields and throw NotConnectedException without them.
 * close clears the fields and ends a running read loop. The permission action carries the deviceId
 * suffix, so each instance reacts only to its own broadcasts.
 */
package com.garrino.printer.util

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbDeviceConnection
import android.hardware.usb.UsbEndpoint
import android.hardware.usb.UsbManager
import scanning.EndpointDirection
import scanning.findDevice
import scanning.findEndpoint
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class UsbPrinterManager(
    private val context: Context,
    private val deviceId: String,
) {
    private val usbManager = context.getSystemService(Context.USB_SERVICE) as UsbManager

    private var connection: UsbDeviceConnection? = null
    private var inEndpoint: UsbEndpoint? = null
    private var outEndpoint: UsbEndpoint? = null

    private var reading = false

    private val usbReceiver = object : BroadcastReceiver() {
        // Holds the coroutine waiting on the permission reply; it is set just before
        // requestPermission and cleared once resumed.
        private var continuation: Continuation<Boolean>? = null

        override fun onReceive(context: Context, intent: Intent) {
            if (ACTION_USB_PERMISSION + "." + deviceId != intent.action) return

            synchronized(this) {
                val granted = intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)
                // Clearing after the resume means a repeated broadcast finds null and does
                // nothing, instead of resuming a finished continuation a second time, which
                // throws.
                continuation?.resume(granted)
                continuation = null
            }
        }

        fun setContinuation(value: Continuation<Boolean>) {
            continuation = value
        }
    }

    suspend fun checkPermission(device: UsbDevice): Boolean {
        val permissionIntent = PendingIntent.getBroadcast(
            context,
            0,
            Intent("$ACTION_USB_PERMISSION.$deviceId"),
            0
        )

        val filter = IntentFilter("$ACTION_USB_PERMISSION.$deviceId")
        context.registerReceiver(usbReceiver, filter)

        // The continuation is stored before requestPermission is called, so the reply cannot
        // arrive with nothing to resume.
        val permissionGranted = suspendCoroutine<Boolean> {
            usbReceiver.setContinuation(it)
            usbManager.requestPermission(device, permissionIntent)
        }

        // The receiver is registered only for the duration of one request and is removed once a
        // result has arrived.
        context.unregisterReceiver(usbReceiver)

        return permissionGranted
    }

    suspend fun connect(deviceIds: List<Int> = emptyList()) {
        // Find USB device
        val usbDevice = findDevice(usbManager, deviceIds)

        // Wait for permission from user
        if (!checkPermission(usbDevice)) throw IllegalStateException("USB permission not granted.")

        // Try to open a bulk connection
        val connection = usbManager.openDevice(usbDevice) ?: throw IllegalStateException("USB communication failed")

        // Interface + Endpoint for out direction
        val (usbInterfaceOut, usbEndpointOut) = findEndpoint(usbDevice, EndpointDirection.OUT)
        // On failure the opened connection is closed before throwing, and the instance fields keep
        // their previous values.
        if (!connection.claimInterface(usbInterfaceOut, true)) {
            connection.close()
            throw IllegalStateException("USB interface couldn't be claimed")
        }

        // Interface + Endpoint for in direction
        val (usbInterfaceIn, usbEndpointIn) = findEndpoint(usbDevice, EndpointDirection.IN)
        if (!connection.claimInterface(usbInterfaceIn, true)) {
            connection.close()
            throw IllegalStateException("USB interface couldn't be claimed")
        }

        // The fields are assigned only after both claims succeed, so a failed connect never leaves
        // a half-set state.
        this.connection = connection
        this.inEndpoint = usbEndpointIn
        this.outEndpoint = usbEndpointOut
    }

    suspend fun close() {
        reading = false
        connection?.close()
        connection = null
        inEndpoint = null
        outEndpoint = null
    }

    suspend fun read(timeout: Int = 1500): ByteArray {
        // While a read is running, a second call returns an empty array at once instead of sharing
        // the IN endpoint.
        if (reading) return byteArrayOf()

        if (connection == null) throw NotConnectedException()
        val usbEndpointIn = inEndpoint ?: throw NotConnectedException()
        reading = true

        val maxPacketSize = usbEndpointIn.maxPacketSize
        var length = 0
        val output = mutableListOf<Byte>()

        // The loop reads packet by packet until a transfer returns zero or less, throws, or close
        // clears the flag. With a maxPacketSize of 64 and a 100-byte reply, it reads 64, then 36,
        // and the next transfer times out, so 100 bytes are returned.
        while (reading) {
            val buffer = ByteArray(maxPacketSize)

            try {
                length = connection?.bulkTransfer(inEndpoint, buffer, maxPacketSize, timeout) ?: 0
            } catch (e: Exception) {
                reading = false
                length = 0
            }

            if (length > 0) {
                output += buffer.take(length)
            } else {
                reading = false
            }
        }

        return output.toByteArray()
    }

    suspend fun write(bytes: ByteArray, timeout: Int = 1500) {
        if (connection == null) throw NotConnectedException()
        val usbEndpointOut = outEndpoint ?: throw NotConnectedException()
        val maxPacketSize = usbEndpointOut.maxPacketSize

        var bytesWritten = 0

        // The payload is sent in maxPacketSize pieces, so 150 bytes with a size of 64 go out as
        // 64, 64 and 22.
        for (byteChunk in bytes.toList().chunked(maxPacketSize)) {
            val callResult = connection?.bulkTransfer(outEndpoint, byteChunk.toByteArray(), byteChunk.size, timeout) ?: 0

            // The first failed chunk stops sending and throws, so a partial write is not taken
            // for a whole one.
            if (callResult <= 0) throw EmptyBulkException()
            else bytesWritten += callResult
        }

        // An empty payload, where nothing at all went out, throws too.
        if (bytesWritten <= 0) throw EmptyBulkException()
    }

    companion object {
        /**
         * This is the base action name; checkPermission and onReceive both append "." and the
         * deviceId to it.
         */
        private const val ACTION_USB_PERMISSION = "com.garrino.printer.USB_PERMISSION"
    }
}
