/*
 * Tests ActivateReaderResponseJsonAdapter with Moshi. It checks that wire names map to the
 * differently named properties, that unknown keys are skipped, that absent fields take their
 * defaults, and that an explicit null for livemode is rejected.
 */
package com.stripe.stripeterminal.internal.common.api

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

class ActivateReaderResponseJsonAdapterTest {
    /**
     * The factory supplies only the nested AccountReference adapter. For every other type it
     * returns null, so Moshi's built-in adapters handle those types.
     */
    private val moshi = Moshi.Builder().add { type, _, moshi ->
        if (type == ActivateReaderResponse.AccountReference::class.java) {
            ActivateReaderResponse_AccountReferenceJsonAdapter(moshi)
        } else {
            null
        }
    }.build()
    private val adapter = ActivateReaderResponseJsonAdapter(moshi)

    @Test
    fun readsTheWireNamesAndDefaultsWhatIsAbsent() {
        // sdkRpcSessionToken maps to rpcSessionToken and readerRpcSessionToken to
        // readerSessionToken. The unknown array is skipped without error.
        val response = adapter.fromJson(
            """{"accountRef":{"storeId":"st_1"},"readerId":"tmr_1","sdkRpcSessionToken":"rpc",
               "readerRpcSessionToken":"reader","unknown":[1,2]}"""
        )!!
        assertEquals("st_1", response.accountRef!!.storeId)
        assertEquals("tmr_1", response.readerId)
        assertEquals("rpc", response.rpcSessionToken)
        assertEquals("reader", response.readerSessionToken)
        // livemode is absent and defaults to false; accountId is absent and stays null.
        assertFalse(response.livemode)
        assertNull(response.accountId)
    }

    @Test
    fun aNullLivemodeIsRejected() {
        // An explicit null for livemode is rejected with JsonDataException, whereas omitting it
        // gives the default.
        assertThrows(JsonDataException::class.java) {
            adapter.fromJson("""{"readerId":"tmr_1","livemode":null}""")
        }
    }
}
