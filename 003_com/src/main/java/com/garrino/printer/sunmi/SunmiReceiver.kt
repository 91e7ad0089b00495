package com.garrino.printer.sunmi

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import callback.ErrorCallback

import timber.log.Timber

/**
 * Forwards every received broadcast action to the error callback with code "-1".
 */
class SunmiReceiver(@JvmField val errorCallback: ErrorCallback) : BroadcastReceiver() {

        override fun onReceive(context: Context, data: Intent) {
            val action = data.action
            Timber.tag("SunmiReceiver").d("onReceive($action)")
            // A null action becomes the string "null" through toString(), so the callback always
            // gets a non-null message.
            errorCallback.onError("-1", action.toString())
        }
}
