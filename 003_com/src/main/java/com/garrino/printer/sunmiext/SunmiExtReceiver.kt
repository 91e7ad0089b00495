package com.garrino.printer.sunmiext

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import callback.ErrorCallback

import timber.log.Timber

/**
 * Forwards every received broadcast action to the error callback with code "-1".
 */
class SunmiExtReceiver : BroadcastReceiver() {

    /**
     * Must be assigned before the first broadcast arrives; otherwise onReceive throws
     * UninitializedPropertyAccessException.
     */
    lateinit var errorCallback: ErrorCallback

    override fun onReceive(context: Context, data: Intent) {
        val action = data.action
        Timber.tag("SunmiExtReceiver").d("onReceive($action)")
        // A missing action is passed as the text "null" rather than skipped.
        errorCallback.onError("-1", action.toString())
    }
}
