/*
 * Robolectric shadows and helpers for USB tests. usbDevice builds a device with one interface
 * holding a bulk OUT endpoint and a bulk IN endpoint, and attach registers it with the shadow
 * manager along with its permission. PermissionUsbManager answers a permission request at once
 * from that registered permission. BulkUsbConnection serves transfers from state kept in its
 * companion, which every connection shares. offMain runs blocking code on an IO thread while
 * pumpUntil idles the main looper, so work posted to the main thread still runs.
 */
package testing

import android.app.PendingIntent
import android.content.Intent
import android.hardware.usb.UsbConfiguration
import android.hardware.usb.UsbConstants
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbDeviceConnection
import android.hardware.usb.UsbEndpoint
import android.hardware.usb.IUsbSerialReader
import android.hardware.usb.UsbInterface
import android.hardware.usb.UsbManager
import android.os.Looper
import java.io.ByteArrayOutputStream
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowUsbDeviceConnection
import org.robolectric.shadows.ShadowUsbManager

/** Answers a permission request as the user would: granted when the device has permission. */
@Implements(UsbManager::class)
class PermissionUsbManager : ShadowUsbManager() {
    @Implementation
    protected fun requestPermission(device: UsbDevice, intent: PendingIntent) {
        // The fill-in Intent gives the receiver the device and a granted flag; hasPermission
        // reflects the granted value passed to attach.
        intent.send(RuntimeEnvironment.getApplication(), 0, Intent()
            .putExtra(UsbManager.EXTRA_DEVICE, device)
            .putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, hasPermission(device)))
    }
}

/**
 * A device's side of bulk transfers: IN reads what a test queued; OUT is kept for the test, with
 * each transfer's size, unless the device stalls for stallMs or refuses it.
 */
@Implements(UsbDeviceConnection::class)
class BulkUsbConnection : ShadowUsbDeviceConnection() {
    companion object {
        /**
         * Each IN read takes one whole queued packet.
         */
        val incoming = LinkedBlockingQueue<ByteArray>()
        /**
         * written and chunks are guarded together by the lock on written, because transfers run on
         * another thread (see offMain) while the test reads them.
         */
        val written = ByteArrayOutputStream()
        val chunks = mutableListOf<Int>()
        var stallMs = 0L
        var refuse = false

        /**
         * This state lives in the companion, so it outlasts a test unless reset runs before the
         * next one.
         */
        fun reset() {
            incoming.clear()
            synchronized(written) {
                written.reset()
                chunks.clear()
            }
            stallMs = 0
            refuse = false
        }

        fun writtenBytes(): ByteArray = synchronized(written) { written.toByteArray() }
    }

    @Implementation
    override fun bulkTransfer(endpoint: UsbEndpoint, buffer: ByteArray, length: Int, timeout: Int): Int =
        bulkTransfer(endpoint, buffer, 0, length, timeout)

    @Implementation
    override fun bulkTransfer(endpoint: UsbEndpoint, buffer: ByteArray, offset: Int, length: Int, timeout: Int): Int {
        if (endpoint.direction == UsbConstants.USB_DIR_OUT) {
            // The stall comes before the refuse check, so a refused write also waits stallMs.
            Thread.sleep(stallMs)
            if (refuse) return -1
            synchronized(written) {
                written.write(buffer, offset, length)
                chunks += length
            }
            return length
        }
        // This waits at most timeout milliseconds; a timeout of 0 on an empty queue returns -1 at
        // once.
        val packet = incoming.poll(timeout.toLong(), TimeUnit.MILLISECONDS) ?: return -1
        // A packet longer than length is cut, and the rest is lost rather than kept for the next
        // read: a 100-byte packet with length 64 returns 64, and the other 36 bytes are dropped.
        packet.copyInto(buffer, offset, 0, minOf(packet.size, length))
        return minOf(packet.size, length)
    }
}

/**
 * The product ID and serial are fixed, so devices built here differ only in name, vendor, classes
 * and IN packet size.
 */
fun usbDevice(name: String, vendorId: Int, inPacket: Int = 64, deviceClass: Int = 0, interfaceClass: Int = deviceClass): UsbDevice {
    val usbInterface = UsbInterface(0, 0, "bulk", interfaceClass, 0, 0).apply {
        // USB_DIR_OUT is 0 and USB_DIR_IN is 0x80, so the addresses are 0x01 and 0x82;
        // bulkTransfer tells the two apart by that direction bit.
        setEndpoints(arrayOf(
            UsbEndpoint(0x01 or UsbConstants.USB_DIR_OUT, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0),
            UsbEndpoint(0x02 or UsbConstants.USB_DIR_IN, UsbConstants.USB_ENDPOINT_XFER_BULK, inPacket, 0),
        ))
    }
    val configuration = UsbConfiguration(1, "default", 0, 100).apply { setInterfaces(arrayOf(usbInterface)) }
    return UsbDevice.Builder(name, vendorId, 0x1234, deviceClass, 0, 0, "maker", "device", "1.0",
        arrayOf(configuration), "SN-1", false, false, false, false, false).build(object : IUsbSerialReader.Stub() {
            override fun getSerial(packageName: String?) = "SN-1"
        })
}

fun attach(device: UsbDevice, granted: Boolean) {
    val manager = RuntimeEnvironment.getApplication().getSystemService(UsbManager::class.java)
    // With granted false, hasPermission is false, so PermissionUsbManager reports a denial.
    shadowOf(manager).addOrUpdateUsbDevice(device, granted)
}

/** Runs the main looper until condition holds, for at most five seconds. */
fun pumpUntil(condition: () -> Boolean) {
    // 500 rounds of a 10 ms sleep give about five seconds, plus the time spent idling.
    repeat(500) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(10)
    }
    throw AssertionError("timed out")
}

/** Runs block off the main thread while the main looper keeps running; rethrows its failure. */
fun <T> offMain(block: suspend () -> T): T {
    // The block runs on an IO thread, so it may wait on results that need the main looper, which
    // pumpUntil keeps running.
    val deferred = CoroutineScope(Dispatchers.IO).async { block() }
    pumpUntil { deferred.isCompleted }
    // The block's failure is rethrown on the calling thread, so the test fails with the original
    // exception.
    deferred.getCompletionExceptionOrNull()?.let { throw it }
    // getCompleted is an experimental coroutines API and needs this opt-in.
    @Suppress("OPT_IN_USAGE")
    return deferred.getCompleted()
}
