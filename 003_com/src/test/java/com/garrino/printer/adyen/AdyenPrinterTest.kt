/*
 * Drives AdyenPrinter against a mock HTTP server: calls before exitBuffer are buffered, and
 * exitBuffer sends them as print requests and answers once. The tests pin the settings checks, how
 * justification, fonts, text, a feed and a bitmap split into requests, that one failing request's
 * message becomes the single error, and that text added while a print is in flight waits for the
 * next exitBuffer.
 */
package com.garrino.printer.adyen

import android.graphics.Bitmap
import android.os.Looper
import com.garrino.payment.terminal.TerminalSettings
import java.util.concurrent.CountDownLatch
import model.Justification
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import printing.PrinterCallback
import testing.pumpUntil

@RunWith(RobolectricTestRunner::class)
class AdyenPrinterTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    private class Answers : PrinterCallback {
        val all = mutableListOf<String>()
        override fun onSuccess() {
            // Marks answers off the main thread, so a bare "ok" proves the answer was posted
            // there.
            all += "ok" + if (Looper.myLooper() == Looper.getMainLooper()) "" else " off main"
        }

        override fun onError(tag: String, message: String) {
            all += "$tag: $message"
        }
    }

    private val header = """"MessageHeader":{"ProtocolVersion":"3.0","MessageClass":"Device","MessageCategory":"Print",
        "MessageType":"Response","SaleID":"1","ServiceID":"1","POIID":"P400-1"}"""

    /**
     * Wraps a Response object in a Device-class print response.
     */
    private fun printed(result: String) = MockResponse().setBody(
        """{"SaleToPOIResponse":{$header,"PrintResponse":{"DocumentQualifier":"Document","Response":$result}}}"""
    )

    private fun printer(answers: Answers) =
        AdyenPrinter(TerminalSettings(server.url("/").toString().trimEnd('/'), "key-1"), answers)

    @Test
    fun settingsAreCheckedUrlFirst() {
        val answers = Answers()
        // Each constructor reports a settings problem at once; the URL is checked before the key.
        AdyenPrinter(TerminalSettings(null, null), answers)
        AdyenPrinter(TerminalSettings("http://127.0.0.1", null), answers)
        assertEquals(listOf("AdyenPrinter: Adyen cloud url is missing", "AdyenPrinter: Adyen api key is missing"), answers.all)
    }

    @Test
    fun eachBufferedElementIsOnePrintRequest() {
        server.enqueue(printed("""{"Result":"Success"}"""))
        server.enqueue(printed("""{"Result":"Success"}"""))
        val answers = Answers()
        val printer = printer(answers)
        printer.setJustification(Justification.RIGHT, answers)
        printer.setFontBold(true, answers)
        printer.printString("Total\n12.50", answers)
        printer.feed(1, answers)
        printer.printBitmap(Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888), answers)
        // Drops the buffering calls' answers, leaving only exitBuffer's.
        answers.all.clear()
        printer.exitBuffer(answers)
        pumpUntil { answers.all.isNotEmpty() }
        assertEquals(listOf("ok"), answers.all)

        // Justification, bold, the text and the feed share the first request; the bitmap goes as a
        // second, XHTML one.
        val text = server.takeRequest()
        assertEquals("key-1", text.getHeader("x-API-key"))
        // Spaces are stripped so the checks don't depend on the JSON's formatting.
        val json = text.body.readUtf8().replace(" ", "")
        assertTrue(json, json.contains("\"MessageClass\":\"Device\",\"MessageCategory\":\"Print\""))
        // Each line of the string is its own OutputText, taking the current alignment and style.
        assertTrue(json, json.contains("{\"Alignment\":\"Right\",\"CharacterStyle\":\"Bold\",\"Text\":\"Total\"}"))
        // The text request also holds an empty Left, Normal line.
        assertTrue(json, json.contains("{\"Alignment\":\"Left\",\"CharacterStyle\":\"Normal\",\"Text\":\"\"}"))
        val image = server.takeRequest().body.readUtf8().replace(" ", "")
        assertTrue(image, image.contains("\"OutputFormat\":\"XHTML\",\"OutputXHTML\":"))
    }

    @Test
    fun aFailedElementsMessageIsTheError() {
        // The first of three requests fails, yet all three are sent and exitBuffer answers with
        // one error: ErrorCondition, " - ", then the decoded errors value.
        server.enqueue(printed("""{"Result":"Failure","ErrorCondition":"Busy","AdditionalResponse":"errors=Printer%20busy"}"""))
        server.enqueue(printed("""{"Result":"Success"}"""))
        server.enqueue(printed("""{"Result":"Success"}"""))
        val answers = Answers()
        val printer = printer(answers)
        printer.printString("one", answers)
        printer.printBitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), answers)
        printer.printString("two", answers)
        answers.all.clear()
        printer.exitBuffer(answers)
        pumpUntil { answers.all.isNotEmpty() }
        assertEquals(3, server.requestCount)
        // The error is tagged AdyenPrintBuffer, not AdyenPrinter.
        assertEquals(listOf("AdyenPrintBuffer: Busy - Printer busy"), answers.all)
    }

    @Test
    fun textAddedWhilePrintingWaitsForTheNextPrint() {
        val release = CountDownLatch(1)
        // Every reply blocks on the latch, holding the first print open while more text is added.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = printed("""{"Result":"Success"}""").also { release.await() }
        }
        val answers = Answers()
        val printer = printer(answers)
        printer.printString("one", answers)
        printer.exitBuffer(answers)
        // Waits for the first request to arrive, so "two" is added while it is in flight.
        server.takeRequest()
        printer.printString("two", answers)
        release.countDown()
        answers.all.clear()
        // Released, the first exitBuffer answers; "two" must not have joined that request.
        pumpUntil { answers.all.isNotEmpty() }
        printer.exitBuffer(answers)
        pumpUntil { answers.all.size == 2 }
        assertEquals(listOf("ok", "ok"), answers.all)
        assertEquals(2, server.requestCount)
        // This takes the second request, which must carry "two".
        assertTrue(server.takeRequest().body.readUtf8().contains("two"))
    }
}
