/*
 * Drives a payment terminal through an HTTP sync endpoint. The constructor checks the settings and
 * builds the OkHttp client. Sale, status check and abort each serialize a request object, POST it
 * from an IO coroutine and report the outcome through a callback. Results of those network calls
 * reach the callback from a coroutine launched on the main dispatcher. Sale and status share the
 * same parse-then-map path into PaymentResult, while abort looks only at the HTTP status. The
 * endpoint, apiKey and client are assigned only when init succeeds, so the request methods depend
 * on initCallback having reported success.
 */
package com.garrino.payment.terminal.adyen

import android.content.Context
import android.util.Log
import com.garrino.payment.terminal.PaymentCallback
import com.garrino.payment.terminal.PaymentError
import com.garrino.payment.terminal.PaymentProvider
import com.garrino.payment.terminal.PaymentResult
import com.garrino.payment.terminal.PaymentTerminal
import com.garrino.payment.terminal.TerminalCallback
import com.garrino.payment.terminal.TerminalError
import com.garrino.payment.terminal.TerminalSettings
import com.garrino.payment.terminal.adyen.data.Request
import com.garrino.payment.terminal.adyen.data.Response
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The class delegates CoroutineScope to a Dispatchers.IO scope, so each bare launch below runs the
 * blocking HTTP call off the main thread.
 */
class AdyenTerminal(
    private val context: Context,
    initCallback: TerminalCallback,
    private val settings: TerminalSettings,
) : PaymentTerminal(), CoroutineScope by CoroutineScope(Dispatchers.IO) {

    companion object {
        private const val TAG = "AdyenTerminal"
        /**
         * This is the read timeout in seconds: 300 s is five minutes. execute() blocks on the sync
         * POST until the server answers, so a short read timeout would fail calls that are slow
         * but still running.
         */
        private const val TIMEOUT = 300
    }

    val JSON_MEDIA_TYPE: MediaType = "application/json; charset=utf-8".toMediaType()
    private val scopeMain = CoroutineScope(Dispatchers.Main)
    var poiid: String? = null

    lateinit var endpoint: String
    lateinit var apiKey: String
    lateinit var client: OkHttpClient

    /**
     * The local apiKey shadows the property, which is why the assignment below needs this.apiKey.
     * When url or key is null, only onError runs and the lateinit fields stay unassigned.
     * buildRequest would then throw UninitializedPropertyAccessException on its first read of
     * endpoint.
     */
    init {
        val url = settings.url
        val apiKey = settings.apiKey

        if (url == null) {
            initCallback.onError(TerminalError("Adyen url is missing"))
        } else if (apiKey == null) {
            initCallback.onError(TerminalError("Adyen api key is missing"))
        } else {
            this.apiKey = apiKey
            endpoint = url

            // poiid may be null and is passed unchanged into every request object.
            poiid = settings.poiid

            // Setup http client
            val clientBuilder = OkHttpClient.Builder()
            clientBuilder.readTimeout(TIMEOUT.toLong(), TimeUnit.SECONDS)
            client = clientBuilder.build()

            initCallback.onSuccess()
        }
    }


    override fun sale(amount: Int, currency: String, meta: Map<String, String>, callback: PaymentCallback) {
        Log.d(TAG, "sale($amount, $currency, $meta)")

        // Get reference
        val href = meta["href"] ?: ""
        // A missing key and an empty string both end here. The error goes to the callback on the
        // caller's thread, before any request is built.
        if (href.isEmpty()) {
            return callback.onError(PaymentError(message = "Transaction href is required"))
        }

        // Prepare the request
        val req = buildRequest(
            AdyenSaleRequest(amount, currency, href, poiid)
        )

        launch {
            try {
                val response = client.newCall(req).execute()
                // Check the response code
                if (!response.isSuccessful) {
                    // The status code is already held in memory, so reading response.code after
                    // close() still works. Closing first releases the connection before the
                    // exception leaves.
                    response.close()
                    throw Exception("Response was ${response.code}")
                }

                // Get the result
                val result = response.body?.string() ?: throw Exception("Response body was missing")
                // parseResponse returns null for any type it does not map, and the null is turned
                // into an exception that the catch below reports.
                val parsed = parseResponse<AdyenSaleResponse>(result) ?: throw Exception("Response wasn't parsed successfuly")

                // Handle result
                scopeMain.launch {
                    // The server's success flag picks the callback. On failure, the server message
                    // and reference pass through, and amount is stringified for PaymentResult.
                    if (parsed.success) {
                        callback.onSuccess(
                            PaymentResult(
                                transactionId = parsed.transactionId,
                                provider = PaymentProvider.ADYEN,
                                amount = parsed.amount.toString(),
                                card = parsed.card,
                                currency = parsed.currency,
                                reference = parsed.reference,
                            )
                        )
                    } else {
                        callback.onError(PaymentError(message = parsed.message, reference = parsed.reference))
                    }
                }
            } catch (e: Exception) {
                // The catch covers network failures, non-2xx codes, a missing body and parse
                // failures. An exception without a message is reported as the text "null", because
                // of toString() on a null message.
                scopeMain.launch {
                    Log.e(TAG, e.message.toString())
                    callback.onError(PaymentError(message = e.message.toString()))
                }
            }
        }
    }

    /**
     * This follows the same request, parse and dispatch path as sale. There is no empty check on
     * href, so an empty value is sent to the server as is.
     */
    override fun checkLastTransaction(href: String, callback: PaymentCallback) {
        Log.d(TAG, "checkLastTransaction($href)")

        // Prepare the request
        val req = buildRequest(
            AdyenStatusRequest(href, poiid)
        )

        launch {
            try {
                val response = client.newCall(req).execute()
                // Check the response code
                if (!response.isSuccessful) {
                    response.close()
                    throw Exception("Response was ${response.code}")
                }

                // Get the result
                val result = response.body?.string() ?: throw Exception("Response body was missing")
                val parsed = parseResponse<AdyenStatusResponse>(result) ?: throw Exception("Response wasn't parsed successfuly")

                // Handle result
                scopeMain.launch {
                    if (parsed.success) {
                        callback.onSuccess(
                            PaymentResult(
                                transactionId = parsed.transactionId,
                                provider = PaymentProvider.ADYEN,
                                amount = parsed.amount.toString(),
                                card = parsed.card,
                                currency = parsed.currency,
                                reference = parsed.reference,
                            )
                        )
                    } else {
                        callback.onError(PaymentError(message = parsed.message, reference = parsed.reference))
                    }
                }
            } catch (e: Exception) {
                scopeMain.launch {
                    Log.e(TAG, e.message.toString())
                    callback.onError(PaymentError(message = e.message.toString()))
                }
            }
        }
    }

    override fun refund(amount: Int, currency: String, meta: Map<String, String>, callback: PaymentCallback) {
        Log.d(TAG, "refund($amount, $currency, $meta)")
        // The call is rejected at once on the caller's thread, and no request is made.
        callback.onError(PaymentError(message = "Not supported"))
    }

    override fun abort(href: String, callback: TerminalCallback) {
        Log.d(TAG, "abort($href)")

        // Prepare the request
        val req = buildRequest(
            AdyenAbortRequest(href, poiid)
        )

        launch {
            try {
                // Only the HTTP status decides the outcome here. The response body is closed unread.
                val response = client.newCall(req).execute()
                response.close()
                // Check the response code
                if (!response.isSuccessful) {
                    // Any non-2xx code becomes a TerminalError carrying the code. A 2xx code
                    // counts as success whatever the body said.
                    throw Exception("Server response - ${response.code}")
                }

                scopeMain.launch {
                    callback.onSuccess()
                }
            } catch (e: Exception) {
                scopeMain.launch {
                    Log.e(TAG, e.message.toString())
                    callback.onError(TerminalError(e.message.toString()))
                }
            }
        }
    }

    /**
     * All three operations POST to the same path: an endpoint value X becomes X/sync. The API key
     * travels in the x-API-key header, and the body is the request's JSON in UTF-8.
     */
    private fun buildRequest(request: Request): okhttp3.Request {
        val payload = request.toJsonString().toRequestBody(JSON_MEDIA_TYPE)
        return okhttp3.Request.Builder()
            .url("$endpoint/sync")
            .header("x-API-key", apiKey)
            .post(payload)
            .build()
    }

    /**
     * Because T is reified, the class can be compared at runtime. Only the sale and status
     * response types have parsers, and any other type yields null.
     */
    private inline fun <reified T> parseResponse(response: String): Response? {
        return when (T::class) {
            AdyenSaleResponse::class -> AdyenSaleResponse.fromString(response)
            AdyenStatusResponse::class -> AdyenStatusResponse.fromString(response)
            else -> null
        }
    }
}
