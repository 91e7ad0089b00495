/*
 * A device's connection change, its link type and possibly null serial.
 */
package connectivity

data class ConnectionEvent(val connected: Boolean, val type: ConnectionType, val serial: String?)

enum class ConnectionType {
    usb
}

class NoDeviceFoundException : Exception("No device found")
