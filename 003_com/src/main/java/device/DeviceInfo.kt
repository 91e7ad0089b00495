package device

import android.content.Context
import android.os.Build

/**
 * What the scanners need to know of the device they run on.
 */
class DeviceInfo private constructor(val model: String) {

    /**
     * Sunmi's handhelds have a scan head built in.
     */
    fun hasSunmiScanner(): Boolean = model.uppercase() in SUNMI_SCANNER_MODELS

    companion object {
        /**
         * Kept in upper case because hasSunmiScanner upper-cases the model first; matches are
         * exact, so L2 does not cover L2X.
         */
        private val SUNMI_SCANNER_MODELS = setOf("L2", "L2H", "L2K", "L2S", "L2KS", "V2S")

        /**
         * The given model, else the device's own; null when neither is known.
         */
        fun load(context: Context, model: String?): DeviceInfo? =
            (model ?: Build.MODEL)?.takeIf { it.isNotBlank() }?.let { DeviceInfo(it) }
    }
}

/**
 * A scanner to connect to, by its USB device ID.
 */
data class ScannerDevice(val id: Int)

/**
 * Describes the USB scanner a UsbInfraScanner serves.
 */
class UsbDeviceInfo
