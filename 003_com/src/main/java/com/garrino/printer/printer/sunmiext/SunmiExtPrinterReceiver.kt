/*
 * Turns every broadcast this receiver gets into a PrinterError whose message carries the intent
 * action. It then launches a job on the main thread that passes the error to
 * BasePrinter.errorListener, if one is set.
 */
package com.garrino.printer.printer.sunmiext

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import printing.PrinterError

import timber.log.Timber

class SunmiExtPrinterReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action

        Timber.tag("SunmiExtPrinter").d("onReceive($action)")

        val error = PrinterError("SunmiExt printer error: $action")

        GlobalScope.launch(Dispatchers.Main) { SunmiExtPrinterReceiverJob(error).run() }
    }
}
