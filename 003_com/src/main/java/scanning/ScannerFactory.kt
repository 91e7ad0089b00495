package scanning

import android.content.Context
import config.ScannerConfig

/**
 * Tells whether a kind of scanner can be had on this device.
 */
interface ScannerFactory {
    /**
     * config may be null; this suspends, so it must be called from a coroutine.
     */
    suspend fun isAvailable(context: Context, config: ScannerConfig?): Boolean
}
