/*
 * Opens ValitorActivity with three view links and checks that payment.result links reach
 * handlePaymentResult with the intent, service.result links reach handleServiceResult with the
 * URI, other links reach neither, and every screen finishes.
 */
package com.garrino.payment.terminal.valitor

import android.app.Activity
import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ValitorActivityTest {
    private val calls = mutableListOf<String>()

    private fun open(link: String): Activity {
        // The handler is a field of a global object, so it is set before each activity is created.
        ValitorResults.handler = object : ValitorResults.Handler {
            override fun handlePaymentResult(activity: Activity, intent: Intent) {
                calls += "payment ${intent.data}"
            }

            override fun handleServiceResult(uri: Uri?) {
                calls += "service $uri"
            }
        }
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        // Only create runs, so routing and finishing must happen in onCreate.
        return Robolectric.buildActivity(ValitorActivity::class.java, intent).create().get()
    }

    @Test
    fun resultLinksReachTheHandlerAndTheScreenCloses() {
        val screens = listOf(
            open("garrino://payment.result?status=ok"),
            open("garrino://service.result?batch=1"),
            open("garrino://other"),
        )
        assertEquals(listOf("payment garrino://payment.result?status=ok", "service garrino://service.result?batch=1"), calls)
        assertTrue(screens.all { it.isFinishing })
    }
}
