package com.garrino.payment.terminal.adyen

import adyen.endpoint.TerminalEndpoint
import android.os.Looper
import com.garrino.payment.terminal.PaymentCallback
import com.garrino.payment.terminal.PaymentError
import com.garrino.payment.terminal.PaymentResult
import com.garrino.payment.terminal.TerminalCallback
import com.garrino.payment.terminal.TerminalError
import com.garrino.payment.terminal.TerminalSettings
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The README's example, run against the terminal endpoint's stand-in. */
@RunWith(RobolectricTestRunner::class)
class ReadmeExampleTest {
    @Test
    fun saleAndStatusAgainstTheStandIn() {
        val endpoint = TerminalEndpoint(0)
        // start returns the port the terminal is pointed at.
        val port = endpoint.start()
        val results = mutableListOf<Any>()
        // The finally stops the endpoint even when a wait times out.
        try {
            // -- README example --
            val terminal = AdyenTerminal(
                RuntimeEnvironment.getApplication(),
                object : TerminalCallback {
                    override fun onSuccess() = println("terminal ready")
                    override fun onError(error: TerminalError) = println(error.message)
                },
                TerminalSettings(url = "http://127.0.0.1:$port", apiKey = "test-key", poiid = "P400-1"),
            )
            // Errors land in results too, so awaitCount counts them, and the casts below fail on
            // one.
            val callback = object : PaymentCallback {
                override fun onSuccess(result: PaymentResult) { results += result }
                override fun onError(error: PaymentError) { results += error }
            }
            terminal.sale(1250, "EUR", mapOf("href" to "order-42"), callback)
            // -- end --
            awaitCount(results, 1)
            // Sent only after the sale answered, which fixes the order of the two answers in
            // results.
            terminal.checkLastTransaction("order-42", callback)
            awaitCount(results, 2)
        } finally {
            endpoint.stop()
        }
        val sale = results[0] as PaymentResult
        assertEquals(listOf("1250", "EUR", "order-42"), listOf(sale.amount, sale.currency, sale.reference))
        // Data class equality compares every field, so the status check must report the sale
        // exactly.
        assertEquals(sale, results[1])
    }

    /**
     * Polls like the other tests: up to 500 looper idles, 10 ms apart.
     */
    private fun awaitCount(results: List<Any>, count: Int) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (results.size >= count) return
            Thread.sleep(10)
        }
        throw AssertionError("no answer")
    }
}
