/*
 * Declares the Moshi-mapped result of activating a reader. It holds account, reader and
 * session-token fields, all optional with defaults, two of them read under other JSON names, plus
 * a nested account reference holding a store id.
 */
package com.stripe.stripeterminal.internal.common.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class ActivateReaderResponse(
    val accountRef: AccountReference? = null,
    val accountId: String? = null,
    val livemode: Boolean = false,
    val readerId: String? = null,
    val stripeSessionToken: String? = null,
    @Json(name = "sdkRpcSessionToken")
    val rpcSessionToken: String? = null,
    @Json(name = "readerRpcSessionToken")
    val readerSessionToken: String? = null,
    val connectionContextId: String? = null,
) {
    @JsonClass(generateAdapter = true)
    class AccountReference(
        val storeId: String? = null,
    )
}
