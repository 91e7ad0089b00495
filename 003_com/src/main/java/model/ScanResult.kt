package model

/**
 * What a scanner read, as text.
 */
data class ScanResult(val data: String)
