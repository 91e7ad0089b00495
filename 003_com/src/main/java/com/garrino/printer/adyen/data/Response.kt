/*
 * Holds an abstract response base with a success flag, a serializable event notification record,
 * and a helper that turns a query string into a map.
 */
package com.garrino.printer.adyen.data

import android.net.Uri
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

abstract class Response(open val success: Boolean) {
    @Serializable
    data class EventNotification(
        @SerialName("EventDetails") val eventDetails: String,
        @SerialName("EventToNotify") val eventToNotify: String
    )

    companion object {
        private const val TAG = "Response"

        // Parses "key=value&key2=value2" into a map; a missing value becomes an empty string.
        fun decodeQuery(query: String): Map<String, String> {
            return query
                .split("&")
                .associate { pair ->
                    val parts = pair.split("=")
                    val value = parts.getOrNull(1) ?: ""
                    // Only the value is URI-decoded while the key stays raw, and a repeated key
                    // keeps its last value, so "a=1&a=2" gives a=2.
                    parts[0] to Uri.decode(value)
                }
                .toMap()
        }
    }
}
