package com.garrino.payment.terminal

/**
 * A payment the terminal took: the acquirer's transaction ID, and the sale's own reference.
 */
data class PaymentResult(
    val transactionId: String,
    val provider: PaymentProvider,
    val amount: String,
    val card: PaymentCard?,
    val currency: String,
    val reference: String,
)

/**
 * A payment that did not go through; reference names the sale when the terminal reported one.
 */
data class PaymentError(
    val message: String,
    val reference: String = "",
)

/**
 * A failure of the terminal itself rather than of one payment, such as missing settings or a
 * refused abort.
 */
data class TerminalError(val message: String)

/**
 * Where the terminal is reached: url and apiKey are required, poiid names the terminal.
 */
data class TerminalSettings(
    val url: String?,
    val apiKey: String?,
    val poiid: String? = null,
)
