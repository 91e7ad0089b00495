package com.garrino.payment.terminal.valitor

import android.app.Activity
import android.os.Bundle

import timber.log.Timber

class ValitorActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.tag("ValitorActivity").d("onCreate")
        super.onCreate(savedInstanceState)
        val uri = intent?.data
        // The terminal app returns here through a deep link whose host tells which result it carries
        when {
            uri?.host == "payment.result" -> ValitorResults.handler.handlePaymentResult(this, intent)
            // Elvis binds tighter than ==, so a missing URI compares an empty host and falls
            // through.
            uri?.host ?: "" == "service.result" -> ValitorResults.handler.handleServiceResult(uri)
        }
        // Finish on every path, including when neither host matches, so this screen never stays
        // open after the hand-off.
        finish()
    }
}
