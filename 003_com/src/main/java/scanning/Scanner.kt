package scanning

import device.ScannerDevice

/**
 * A barcode scanner the till connects to: scans reach the listener between start and stop.
 */
interface Scanner {
    /**
     * Both listener types are nullable, so null may be passed.
     */
    fun setListener(listener: ScanListener?)

    fun setConnectionListener(connectionListener: ConnectionListener?)

    fun start()

    fun stop()

    suspend fun connect(device: ScannerDevice? = null): Boolean

    suspend fun disconnect(device: ScannerDevice? = null)
}
