/*
 * Drives AdyenTerminal against a local mock HTTP server. Each test queues canned replies, calls
 * the terminal with an Answer, pumps the Robolectric main looper until the answer comes, then
 * checks it and the recorded request. The tests pin down the order of the settings checks, how an
 * approved payment maps to PaymentResult, and how refusals, rejected events, HTTP errors and bad
 * JSON become PaymentError. They also cover reading a repeated transaction's status, and an abort
 * that looks only at the HTTP status.
 */
package com.garrino.payment.terminal.adyen

import android.os.Looper
import com.garrino.payment.terminal.PaymentCallback
import com.garrino.payment.terminal.PaymentError
import com.garrino.payment.terminal.PaymentResult
import com.garrino.payment.terminal.TerminalCallback
import com.garrino.payment.terminal.TerminalError
import com.garrino.payment.terminal.TerminalSettings
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdyenTerminalTest {
    /**
     * A fresh server per test, shut down after each by stop.
     */
    private val server = MockWebServer()
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun stop() = server.shutdown()

    /** Collects one answer, and whether it came on the main thread. */
    private class Answer : PaymentCallback, TerminalCallback {
        // The latest answer of either callback type; null until one arrives.
        var value: Any? = null
        var onMain = false

        private fun take(v: Any) {
            // Taken at answer time, so the tests can demand that callbacks are posted to the main
            // thread.
            onMain = Looper.myLooper() == Looper.getMainLooper()
            value = v
        }

        override fun onSuccess(result: PaymentResult) = take(result)
        override fun onError(error: PaymentError) = take(error)
        override fun onSuccess() = take(Unit)
        override fun onError(error: TerminalError) = take(error)

        // Idles the main looper up to 500 times, 10 ms apart, about five seconds, so callbacks
        // posted there run; throws when nothing came.
        fun await(): Any {
            repeat(500) {
                shadowOf(Looper.getMainLooper()).idle()
                value?.let { return it }
                Thread.sleep(10)
            }
            throw AssertionError("no answer")
        }
    }

    /**
     * trimEnd drops the server URL's trailing slash; key-1 and P400-1 are what the request checks
     * look for.
     */
    private fun terminal(answer: Answer = Answer()) = AdyenTerminal(
        context, answer, TerminalSettings(server.url("/").toString().trimEnd('/'), "key-1", "P400-1")
    )

    /**
     * Replies are served in the order queued, one per request.
     */
    private fun reply(body: String, code: Int = 200) = server.enqueue(MockResponse().setResponseCode(code).setBody(body))

    /**
     * Reused by every reply; SaleID and ServiceID href-1 match the sale's href.
     */
    private val header = """"MessageHeader":{"ProtocolVersion":"3.0","MessageClass":"Service",
        "MessageCategory":"Payment","MessageType":"Response","SaleID":"href-1","ServiceID":"href-1","POIID":"P400-1"}"""
    private val saleData = """"SaleData":{"SaleTransactionID":{"TimeStamp":"2024-01-01T12:00:00Z","TransactionID":"href-1"}}"""
    /**
     * An authorised 4.99 EUR, expected back as 499 minor units, card ending 4111, expiry 0330
     * shown as 03/30, and transaction ID 881.
     */
    private val approved = """{"Response":{"Result":"Success"},$saleData,"PaymentResult":{
        "AmountsResp":{"AuthorizedAmount":4.99,"Currency":"EUR"},
        "PaymentInstrumentData":{"CardData":{"MaskedPan":"541333******4111","PaymentBrand":"mc",
        "SensitiveCardData":{"ExpiryDate":"0330"}}},
        "PaymentAcquirerData":{"AcquirerTransactionID":{"TransactionID":"881"}}}}"""

    /**
     * One 499 EUR sale for href-1, also asserting the answer came on the main thread.
     */
    private fun sale(): Any {
        val answer = Answer()
        terminal().sale(499, "EUR", mapOf("href" to "href-1"), answer)
        return answer.await().also { assertTrue(answer.onMain) }
    }

    @Test
    fun settingsAreCheckedUrlFirst() {
        val answers = listOf(TerminalSettings(null, null), TerminalSettings("http://127.0.0.1", null),
            TerminalSettings("http://127.0.0.1", "key")).map {
            // Only the constructor runs and value is read without await, so a settings answer must
            // arrive synchronously: missing url wins even when the key is missing too, and Unit
            // means ready.
            Answer().also { answer -> AdyenTerminal(context, answer, it) }.value
        }
        assertEquals(listOf(TerminalError("Adyen url is missing"), TerminalError("Adyen api key is missing"), Unit), answers)
    }

    @Test
    fun saleSendsThePaymentRequestAndReportsTheApprovedPayment() {
        reply("""{"SaleToPOIResponse":{$header,"PaymentResponse":$approved}}""")
        val result = sale() as PaymentResult
        assertEquals("499", result.amount)
        assertEquals("EUR", result.currency)
        assertEquals("href-1", result.reference)
        assertEquals("881", result.transactionId)
        assertEquals("4111", result.card!!.lastDigits)
        assertEquals("03/30", result.card!!.expiry)

        // The request must reach /sync with the key in x-API-key, and its body carries 499 as 4.99
        // and the terminal's POIID.
        val request = server.takeRequest()
        assertEquals("/sync", request.path)
        assertEquals("key-1", request.getHeader("x-API-key"))
        val body = request.body.readUtf8()
        assertTrue(body, body.contains("\"RequestedAmount\": 4.99") && body.contains("\"POIID\": \"P400-1\""))
    }

    @Test
    fun saleFailuresArriveAsErrors() {
        val answer = Answer()
        terminal().sale(1234, "EUR", emptyMap(), answer)
        // No href in meta fails at once, with no reply queued and no waiting.
        assertEquals(PaymentError("Transaction href is required"), answer.value)

        reply("""{"SaleToPOIResponse":{$header,"PaymentResponse":{"Response":{"Result":"Failure",
            "AdditionalResponse":"refusalReason=Not%20enough%20balance"},$saleData}}}""")
        // The reason is URL-decoded from refusalReason, %20 becoming a space, and the reference is
        // SaleData's TransactionID.
        assertEquals(PaymentError("Not enough balance", "href-1"), sale())

        reply("""{"SaleToPOIRequest":{$header,"EventNotification":{"EventToNotify":"Reject",
            "EventDetails":"message=Card+removed"}}}""")
        // An EventNotification comes in a request-shaped body; the message joins the event and the
        // decoded detail with " - ", + becoming a space, and carries no reference.
        assertEquals(PaymentError("Reject - Card removed"), sale())

        reply("", 500)
        assertEquals(PaymentError("Response was 500"), sale())

        reply("not json")
        // Unparseable JSON must still give a non-empty message; its wording isn't pinned.
        assertTrue((sale() as PaymentError).message.isNotEmpty())
    }

    @Test
    fun checkLastTransactionReportsTheRepeatedPayment() {
        // Two replies: the first holds the href-1 payment inside RepeatedMessageResponse, the
        // second fails with only ErrorCondition NotFound, which becomes the message.
        reply("""{"SaleToPOIResponse":{$header,"TransactionStatusResponse":{"Response":{"Result":"Success"},
            "RepeatedMessageResponse":{$header,"RepeatedResponseMessageBody":{"PaymentResponse":$approved}}}}}""")
        reply("""{"SaleToPOIResponse":{$header,"TransactionStatusResponse":{"Response":{"Result":"Failure",
            "ErrorCondition":"NotFound"}}}}""")
        val found = Answer().also { terminal().checkLastTransaction("href-1", it) }.await() as PaymentResult
        assertEquals("499", found.amount)
        assertEquals(PaymentError("NotFound"), Answer().also { terminal().checkLastTransaction("href-2", it) }.await())
        // The first request taken is the href-1 status query.
        val body = server.takeRequest().body.readUtf8()
        assertTrue(body, body.contains("\"MessageCategory\": \"TransactionStatus\"") && body.contains("\"SaleID\": \"href-1\""))
    }

    @Test
    fun abortCountsOnlyTheHttpStatusAndRefundIsRefused() {
        // The first abort gets a 200 with a non-JSON body and still succeeds; the second gets a
        // 404.
        reply("not read")
        reply("", 404)
        assertEquals(Unit, Answer().also { terminal().abort("href-1", it) }.await())
        assertEquals(TerminalError("Server response - 404"), Answer().also { terminal().abort("href-1", it) }.await())

        val refund = Answer()
        terminal().refund(100, "EUR", mapOf("href" to "href-1"), refund)
        // Refund answers at once and sends nothing, so only the two aborts reach the server.
        assertEquals(PaymentError("Not supported"), refund.value)
        assertEquals(2, server.requestCount)
        val body = server.takeRequest().body.readUtf8()
        // The first request is the href-1 abort, expected with category Payment and ServiceID
        // href-1.
        assertTrue(body, body.contains("\"MessageCategory\": \"Payment\"") && body.contains("\"ServiceID\": \"href-1\""))
    }
}
