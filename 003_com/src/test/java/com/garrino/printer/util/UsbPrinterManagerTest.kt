/*
 * Tests UsbPrinterManager over the shadowed USB stack: connecting by vendor id, splitting writes
 * into packets, joining incoming packets on read, and the exceptions for a refused transfer, a
 * closed connection, a missing device and missing permission.
 */
package com.garrino.printer.util

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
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
class UsbPrinterManagerTest {
    /**
     * A new manager is built for each test, so connection state does not carry over between tests.
     */
    private val manager = UsbPrinterManager(RuntimeEnvironment.getApplication(), "printer-1")

    @Before
    fun reset() = BulkUsbConnection.reset()

    @Test
    fun writesInPacketsAndReadsWhatTheDeviceSends() {
        attach(usbDevice("/dev/bus/usb/001/003", 0x0519), true)
        offMain { manager.connect(listOf(0x0519)) }
        val payload = ByteArray(150) { it.toByte() }
        runBlocking { manager.write(payload) }
        // A 150-byte payload goes out as packets of 64, 64 and 22 bytes (64 + 64 + 22 = 150).
        // Order is kept, so the written bytes equal the payload.
        assertEquals(listOf(64, 64, 22), BulkUsbConnection.chunks)
        assertArrayEquals(payload, BulkUsbConnection.writtenBytes())

        BulkUsbConnection.incoming.addAll(listOf(ByteArray(64) { 1 }, ByteArray(10) { 2 }))
        // Within the 100 ms timeout, read joins both queued packets into one array of 64 + 10 = 74
        // bytes.
        assertEquals(74, runBlocking { manager.read(timeout = 100) }.size)

        // With refuse set, the bulk transfer moves no bytes, and write throws EmptyBulkException
        // instead of retrying without end.
        BulkUsbConnection.refuse = true
        assertThrows(EmptyBulkException::class.java) { runBlocking { manager.write(payload) } }
        runBlocking { manager.close() }
        // After close, writing throws NotConnectedException.
        assertThrows(NotConnectedException::class.java) { runBlocking { manager.write(payload) } }
    }

    @Test
    fun connectNeedsADeviceAndPermission() {
        // With no device attached, connect throws NoDeviceFoundException. With a device but no
        // permission it throws IllegalStateException, and read on the unconnected manager throws
        // NotConnectedException.
        assertThrows(connectivity.NoDeviceFoundException::class.java) { offMain { manager.connect() } }
        attach(usbDevice("/dev/bus/usb/001/003", 0x0519), false)
        assertThrows(IllegalStateException::class.java) { offMain { manager.connect() } }
        assertThrows(NotConnectedException::class.java) { runBlocking { manager.read() } }
    }
}
