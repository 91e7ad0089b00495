/*
 * Holds one traced call's outcome: response message, exception text, status code and headers, each
 * nullable.
 */
package com.stripe.core.logging

import com.squareup.wire.Message

internal data class TraceResult(
    val response: Message<*, *>?,
    val exception: String?,
    val statusCode: String?,
    val httpResponseHeaders: Map<String, String>?
)
