package com.garrino.payment.terminal

import java.text.ParseException
import java.text.SimpleDateFormat

/**
 * A payment card as a receipt shows it: its brand, the last and first digits of its masked PAN,
 * and its expiry as MM/yy.
 */
data class PaymentCard(
    val brand: String,
    val lastDigits: String,
    val firstDigits: String,
    val expiry: String,
) {
    companion object {
        /**
         * The last four digits of a masked PAN such as 541333******4111.
         */
        fun lastDigits(maskedPan: String): String = maskedPan.takeLast(4).takeIf { it.all(Char::isDigit) } ?: ""

        /**
         * The digits a masked PAN shows before its mask.
         */
        fun firstDigits(maskedPan: String): String = maskedPan.takeWhile(Char::isDigit)

        /**
         * A date written in pattern, as MM/yy; empty when it does not match.
         */
        fun expiry(date: String, pattern: String): String = try {
            // Strict parsing rejects out-of-range fields, such as month 13, instead of rolling
            // them into the next year.
            val parser = SimpleDateFormat(pattern).apply { isLenient = false }
            SimpleDateFormat("MM/yy").format(parser.parse(date)!!)
        } catch (e: ParseException) {
            ""
        }
    }
}
