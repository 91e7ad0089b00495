package config

/**
 * Scanner settings; deviceModel stands in for the device's own model when given.
 */
data class ScannerConfig(val deviceModel: String? = null)
