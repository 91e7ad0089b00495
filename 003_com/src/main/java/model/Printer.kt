package model

/**
 * Horizontal placement of printed output.
 */
enum class Justification {
    LEFT,
    CENTER,
    RIGHT,
}

enum class CutMode {
    FULL,
    PARTIAL,
}

/**
 * A printer failure, as the suspend API reports it.
 */
class PrinterException(message: String? = null, cause: Throwable? = null) : Exception(message ?: cause?.message, cause)

/**
 * How a printer draws: the size of its font, in dots.
 */
data class PrinterOptions(var fontWidth: Int = 0, var fontHeight: Int = 0)

/**
 * The paper a line printer takes: its width in millimetres and the characters a line holds.
 */
data class PaperConfig(val paperWidth: Int, val charCount: Int)

/**
 * paperConfig may be null when no paper is configured.
 */
data class LinePrinterSettings(val paperConfig: PaperConfig?)
