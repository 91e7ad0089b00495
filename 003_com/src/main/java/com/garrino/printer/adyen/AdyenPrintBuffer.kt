/*
 * Collects receipt content as a list of image, barcode and text elements, then prints it by
 * posting each element as its own JSON request to the endpoint's sync path. Consecutive text
 * additions merge into one text element, and each line keeps its own justification and style.
 * print snapshots and empties the list, sends the elements one by one on an IO coroutine, and
 * reports the outcome to the callback on the main thread.
 */
package com.garrino.printer.adyen

import android.graphics.Bitmap
import android.util.Log

import com.garrino.printer.adyen.data.OutputText

import printing.PrinterCallback
import model.Justification

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

class AdyenPrintBuffer(
    private val endpoint: String,
    private val apiKey: String
) : CoroutineScope by CoroutineScope(Dispatchers.IO) {
    companion object {
        private const val TAG = "AdyenPrintBuffer"
        /**
         * Read timeout in seconds for each print request.
         */
        private const val TIMEOUT = 300

        fun getJustification(dir: Justification) = when (dir) {
            Justification.RIGHT -> "Right"
            Justification.LEFT -> "Left"
            Justification.CENTER -> "Centred"
        }

        /**
         * Bold takes precedence, so bold and underline together give Bold, and neither gives
         * Normal.
         */
        fun getCharStyle(bold: Boolean = false, underline: Boolean = false) = when {
            bold -> "Bold"
            underline -> "Underline"
            else -> "Normal"
        }
    }

    lateinit var client: OkHttpClient
    val JSON_MEDIA_TYPE = "application/json; charset=utf-8".toMediaType()
    private val buffer = mutableListOf<AdyenPrintData>()
    private val scopeMain = CoroutineScope(Dispatchers.Main)

    init {
        client = OkHttpClient.Builder()
            .readTimeout(TIMEOUT.toLong(), TimeUnit.SECONDS)
            .build()
    }

    fun addImage(image: Bitmap) {
        Log.d(TAG, "addImage()")
        buffer.add(AdyenPrintDataImage(image))
    }

    fun addBarcode(barcode: String) {
        Log.d(TAG, "addBarcode($barcode)")
        buffer.add(AdyenPrintDataBarcode(barcode))
    }

    fun addText(text: String, bold: Boolean = false, textJustification: Justification = Justification.LEFT) {
        Log.d(TAG, "addText()")
        val current = buffer.lastOrNull()

        // Each newline starts a new output line with the same style, so "a\nb" gives two lines and
        // a trailing newline adds an empty one.
        val lines = text.split('\n').map {
            OutputText(
                textJustification = getJustification(textJustification),
                textSize = getCharStyle(bold),
                value = it
            )
        }

        // A text element at the end is replaced by a copy holding its lines plus the new ones, so
        // text calls in a row become one request; an image or barcode between them starts a new
        // text element.
        if (current is AdyenPrintDataText) {
            buffer[buffer.size - 1] = current.copy(
                current.value.toMutableList().also {
                    it.addAll(lines)
                }
            )
        } else {
            buffer.add(AdyenPrintDataText(lines))
        }
    }

    fun clear() {
        Log.d(TAG, "clear()")
        buffer.clear()
    }

    private fun handleRequest(request: AdyenPrintRequest) {
        Log.d(TAG, "handleRequest()")
        val requestString = request.toJsonString()
        val requestBody = requestString.toRequestBody(JSON_MEDIA_TYPE)
        val httpRequest = Request.Builder()
            .url("$endpoint/sync")
            .header("x-API-key", apiKey)
            .post(requestBody)
            .build()

        // The call blocks, which is why it runs only inside the IO coroutine; network failures
        // throw and are caught per element in print.
        val response = client.newCall(httpRequest).execute()
        // A non-2xx status closes the response and throws before the body is read, so that
        // element is recorded as an error.
        if (!response.isSuccessful) {
            response.close()
            throw Exception("Response was ${response.code}")
        }
        if (response.body == null) throw Exception("Response body was missing")

        response.body!!.string().let {
            // Log the response in chunks of 1000 characters
            it.chunked(1000) { l ->
                Log.d(TAG, l.toString())
            }

            // A parsed response without success is turned into an exception carrying its message.
            AdyenPrintResponse.fromString(it)
        }.let {
            if (!it.success) throw Exception(it.message)
        }
    }

    fun print(callback: PrinterCallback) {
        Log.d(TAG, "print()")

        // The buffer is taken and emptied before sending, whether or not sending succeeds, so
        // failed content is not retried and content added meanwhile waits for the next print.
        val elements = buffer.toList()
        clear()

        launch {
            var error: String? = null

            // Elements are sent in order, and a failure does not stop the rest; error keeps only
            // the last failure's message. With three elements where the second fails, the third is
            // still sent and onError gets the second's message.
            elements.forEach {
                val request = AdyenPrintRequest(it)

                try {
                    handleRequest(request)
                } catch (e: Exception) {
                    Log.e(TAG, "${e.message}")
                    error = e.message.toString()
                }
            }

            scopeMain.launch {
                when (error) {
                    null -> callback.onSuccess()
                    else -> callback.onError(TAG, error.toString())
                }
            }
        }
    }
}
