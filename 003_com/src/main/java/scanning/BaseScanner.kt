package scanning

/**
 * A scanner built into the device, which delivers barcodes to its listener while enabled.
 */
abstract class BaseScanner {
    var listener: ScanListener? = null

    var isEnabled = false
        /**
         * Only subclasses change this, through updateState.
         */
        private set

    protected fun updateState(value: Boolean) {
        isEnabled = value
    }

    abstract suspend fun enable()

    abstract suspend fun disable()
}
