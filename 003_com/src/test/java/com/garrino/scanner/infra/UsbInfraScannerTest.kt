/*
 * Tests UsbInfraScanner reading packets from the shadowed USB bulk connection. The scanner picks a
 * device whose vendor id is in its list, or a device it is given, and reports each connect and
 * disconnect as a ConnectionEvent. Its read loop runs once it is connected, but scan results reach
 * the ScanListener only between start and stop. Packets that belong together are joined into one
 * scan.
 */
package com.garrino.scanner.infra

import connectivity.ConnectionEvent
import connectivity.ConnectionType
import connectivity.NoDeviceFoundException
import device.ScannerDevice
import device.UsbDeviceInfo
import model.ScanResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import scanning.ConnectionListener
import scanning.ScanListener
import testing.BulkUsbConnection
import testing.PermissionUsbManager
import testing.attach
import testing.offMain
import testing.pumpUntil
import testing.usbDevice

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PermissionUsbManager::class, BulkUsbConnection::class])
class UsbInfraScannerTest {
    private val context = RuntimeEnvironment.getApplication()
    private val scans = mutableListOf<String>()
    private val events = mutableListOf<ConnectionEvent>()
    /**
     * Only vendor 0x05E0 is listed. Both listeners are set once here and record into the lists
     * above.
     */
    private val scanner = UsbInfraScanner(context, listOf(0x05E0), "scanner", UsbDeviceInfo()).apply {
        setListener(object : ScanListener {
            override fun onScan(result: ScanResult) {
                scans += result.data
            }
        })
        setConnectionListener(object : ConnectionListener {
            override fun onConnectionChanged(event: ConnectionEvent) {
                events += event
            }
        })
    }

    @Before
    fun clear() = BulkUsbConnection.reset()

    /**
     * copyOf pads the text bytes with zeros up to size, so "33931" becomes a 64-byte packet with
     * 59 trailing zero bytes.
     */
    private fun packet(text: String, size: Int = 64) = text.toByteArray().copyOf(size)

    @Test
    fun scansArriveBetweenStartAndStop() {
        // Two devices are attached, but only 0x05E0 matches the list. connect takes that one, and
        // hasMatchingDevice answers only for listed vendors.
        attach(usbDevice("/dev/bus/usb/001/007", 0x0C2E, 64), true)
        attach(usbDevice("/dev/bus/usb/001/002", 0x05E0, 8), true)
        assertTrue(UsbInfraScanner.hasMatchingDevice(context, listOf(0x05E0)))
        assertFalse(UsbInfraScanner.hasMatchingDevice(context, listOf(0x1234)))

        assertTrue(offMain { scanner.connect() })
        // A successful connect emits exactly one event: connected, of type usb.
        assertEquals(true, events.single().connected)
        assertEquals(ConnectionType.usb, events.single().type)

        // A packet that arrives before start is consumed and not reported. The pump waits until
        // the read loop has taken it, and the sleep lets it be handled before start.
        BulkUsbConnection.incoming.add(packet("dropped", 8))
        pumpUntil { BulkUsbConnection.incoming.isEmpty() }
        Thread.sleep(100)
        scanner.start()
        // An 8-byte packet "40063813" and a zero-padded "33931" produce the single scan
        // "4006381333931", without the padding.
        BulkUsbConnection.incoming.addAll(listOf(packet("40063813", 8), packet("33931")))
        pumpUntil { scans.isNotEmpty() }
        assertEquals(listOf("4006381333931"), scans)

        // After stop, a further packet is ignored. Disconnect then emits a final event with
        // connected false.
        scanner.stop()
        BulkUsbConnection.incoming.add(packet("ignored", 8))
        Thread.sleep(100)
        offMain { scanner.disconnect() }
        assertEquals(listOf("4006381333931"), scans)
        assertEquals(false, events.last().connected)
    }

    @Test
    fun theGivenDeviceIsUsedWhateverItsVendor() {
        // A device given explicitly is used even though its vendor 0x0C2E is not in the list.
        val device = usbDevice("/dev/bus/usb/002/003", 0x0C2E)
        attach(device, true)
        assertTrue(offMain { scanner.connect(ScannerDevice(device.deviceId)) })
        offMain { scanner.disconnect() }
    }

    @Test
    fun connectFailsWithoutADeviceOrPermission() {
        // start before connect throws IllegalStateException. Failed connects below emit no events.
        assertThrows(IllegalStateException::class.java) { scanner.start() }
        assertThrows(NoDeviceFoundException::class.java) { offMain { scanner.connect() } }
        attach(usbDevice("/dev/bus/usb/001/002", 0x05E0), false)
        val refused = assertThrows(IllegalStateException::class.java) { offMain { scanner.connect() } }
        assertEquals("Usb permission not granted.", refused.message)
        assertTrue(events.isEmpty())
    }
}
