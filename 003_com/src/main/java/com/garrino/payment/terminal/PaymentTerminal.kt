package com.garrino.payment.terminal

/**
 * A payment terminal that the till drives: amounts are in minor units, and each call answers
 * once through its callback.
 */
abstract class PaymentTerminal {
    /**
     * amount is in minor units; the result reports the amount in the same units.
     */
    abstract fun sale(amount: Int, currency: String, meta: Map<String, String>, callback: PaymentCallback)

    /**
     * href names the sale whose outcome is asked for.
     */
    abstract fun checkLastTransaction(href: String, callback: PaymentCallback)

    abstract fun refund(amount: Int, currency: String, meta: Map<String, String>, callback: PaymentCallback)

    abstract fun abort(href: String, callback: TerminalCallback)
}

interface PaymentCallback {
    fun onSuccess(result: PaymentResult)

    fun onError(error: PaymentError)
}

interface TerminalCallback {
    fun onSuccess()

    fun onError(error: TerminalError)
}

/**
 * The only provider a PaymentResult can name.
 */
enum class PaymentProvider {
    ADYEN
}
