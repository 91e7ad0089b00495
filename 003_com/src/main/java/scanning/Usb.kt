package scanning

import android.hardware.usb.UsbConstants
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbEndpoint
import android.hardware.usb.UsbInterface
import android.hardware.usb.UsbManager
import connectivity.NoDeviceFoundException

/**
 * value is the direction bit that findEndpoint compares with UsbEndpoint.direction.
 */
enum class EndpointDirection(val value: Int) {
    IN(UsbConstants.USB_DIR_IN),
    OUT(UsbConstants.USB_DIR_OUT),
}

/**
 * The attached devices from any of vendorIds; every attached device when vendorIds is empty.
 */
fun findDevices(manager: UsbManager, vendorIds: List<Int>): List<UsbDevice> =
    manager.deviceList.values.filter { vendorIds.isEmpty() || it.vendorId in vendorIds }

/**
 * Matches the deviceId that Android assigns, not a vendor or product ID; null when no device has
 * it.
 */
fun findDevice(manager: UsbManager, id: Int): UsbDevice? =
    manager.deviceList.values.firstOrNull { it.deviceId == id }

/**
 * The first attached device from any of vendorIds; throws when there is none.
 */
fun findDevice(manager: UsbManager, vendorIds: List<Int>): UsbDevice =
    findDevices(manager, vendorIds).firstOrNull() ?: throw NoDeviceFoundException()

/**
 * The first endpoint of the device going in direction, with its interface; throws when there is
 * none.
 */
fun findEndpoint(device: UsbDevice, direction: EndpointDirection): Pair<UsbInterface, UsbEndpoint> {
    for (i in 0 until device.interfaceCount) {
        val usbInterface = device.getInterface(i)
        for (e in 0 until usbInterface.endpointCount) {
            val endpoint = usbInterface.getEndpoint(e)
            // Interfaces, then endpoints, are searched in index order, and the first match wins.
            if (endpoint.direction == direction.value) return usbInterface to endpoint
        }
    }
    throw IllegalStateException("No $direction endpoint on ${device.deviceName}")
}
