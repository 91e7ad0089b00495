/*
 * Turns a reader error message into a typed tamper exception. Each subtype is a ReaderException
 * that keeps the full message and a tamper code. The companion's fromErrorMessage pulls the tamper
 * mode out of the message and picks the subtype from its value.
 */
package com.stripe.core.hardware.status

sealed class BbposTamper(message: String) : ReaderException(message) {

    /**
     * The tamper mode captured from the message, or an empty string when the message has no tamper
     * pattern.
     */
    abstract val code: String

    data class KeyIntegrityCheck(
        override val message: String,
        override val code: String
    ) : BbposTamper(message)

    data class UnrecoverableTamper(
        override val message: String,
        override val code: String
    ) : BbposTamper(message)

    data class ConfigIntegrityCheck(
        override val message: String,
        override val code: String
    ) : BbposTamper(message)

    data class FirmwareIntegrityCheck(
        override val message: String,
        override val code: String
    ) : BbposTamper(message)

    data class Unknown(
        override val message: String,
        override val code: String
    ) : BbposTamper(message)

    companion object {
        /**
         * Each field is either the literal null or digits, and only the first group, the mode, is
         * used.
         */
        private val TAMPER_REGEX = "Tamper Mode : (null|[0-9]+), Tamper Status : (null|[0-9]+), Tamper Time : (null|[0-9]+)".toRegex()

        /**
         * Maps the tamper mode reported in a reader error message to a tamper type.
         */
        fun fromErrorMessage(errorMessage: String): BbposTamper {
            // A message without the pattern becomes Unknown with an empty code.
            val match = TAMPER_REGEX.find(errorMessage) ?: return Unknown(
                errorMessage,
                ""
            )
            val tamperCode = match.groupValues[1]

            // The match is an exact string match, so "2" does not match "02". For example, "Tamper
            // Mode : 04, Tamper Status : 1, Tamper Time : 0" yields FirmwareIntegrityCheck with
            // code "04", while a mode of null yields Unknown with code "null".
            return when (tamperCode) {
                "02" -> KeyIntegrityCheck(errorMessage, code = tamperCode)
                "04" -> FirmwareIntegrityCheck(errorMessage, code = tamperCode)
                "03", "05", "07" -> ConfigIntegrityCheck(errorMessage, code = tamperCode)
                "80" -> UnrecoverableTamper(errorMessage, code = tamperCode)
                else -> Unknown(errorMessage, code = tamperCode)
            }
        }
    }
}
