package com.garrino.payment.terminal.valitor

import android.app.Activity
import android.content.Intent
import android.net.Uri

/**
 * Where ValitorActivity hands the payment app's results; the app sets the handler.
 */
object ValitorResults {
    /**
     * Must be set before ValitorActivity opens; reading it unset throws.
     */
    lateinit var handler: Handler

    interface Handler {
        fun handlePaymentResult(activity: Activity, intent: Intent)

        fun handleServiceResult(uri: Uri?)
    }
}
