/*
 * Watches Wi-Fi supplicant state broadcasts to decide how a Wi-Fi authentication attempt ended,
 * and publishes the result through the flows passed in. onReceive passes each new state to
 * onSupplicantState and restarts a 7.5-second timer. If no later state arrives while isProcessing
 * is still true, the timer reports UnknownError.
 */
package com.stripe.core.connectivity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.wifi.SupplicantState
import android.net.wifi.WifiManager
import android.os.Handler
import android.os.Looper

import com.stripe.core.stripeterminal.log.Log

import kotlinx.coroutines.flow.MutableStateFlow

class WifiStateBroadcastReceiver(
    private val isProcessing: MutableStateFlow<Boolean>,
    private val authResult: MutableStateFlow<WifiAuthenticationResult?>,
    private val logger: Log
) : BroadcastReceiver() {

    /**
     * Intermediate states seen since the last outcome; only the last entry is read, when
     * DISCONNECTED arrives.
     */
    private val supplicantStates = mutableListOf<SupplicantState>()
    private val handler = Handler(Looper.getMainLooper())

    override fun onReceive(context: Context, intent: Intent) {
        val newState: SupplicantState? = intent.getParcelableExtra(WifiManager.EXTRA_NEW_STATE)
        if (newState != null) {
            onSupplicantState(newState)

            // If no status changes within 7.5 seconds, auth failed -- report an unknown error.
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed(
                {
                    // compareAndSet lets the timeout report only if no outcome has already set
                    // isProcessing to false.
                    if (isProcessing.compareAndSet(true, false)) {
                        supplicantStates.clear()
                        authResult.value = WifiAuthenticationResult.UnknownError
                    }
                },
                TIMEOUT_MILLIS
            )
        }
    }

    internal fun onSupplicantState(supplicantState: SupplicantState) {
        logger.d("New Wifi Supplicant State: $supplicantState")

        var cleanup = false
        when (supplicantState) {
            SupplicantState.DISCONNECTED -> {
                val lastState = supplicantStates.lastOrNull()
                // For example, SCANNING then DISCONNECTED gives InvalidSsid. DISCONNECTED after
                // any other state, or with an empty list, sets no result and is not recorded, so
                // the attempt keeps waiting.
                val result = when (lastState) {
                    SupplicantState.FOUR_WAY_HANDSHAKE -> {
                        cleanup = true
                        WifiAuthenticationResult.InvalidPassword
                    }
                    SupplicantState.SCANNING -> {
                        cleanup = true
                        WifiAuthenticationResult.InvalidSsid
                    }
                    else -> null
                }
                if (result != null) {
                    authResult.value = result
                }
            }
            SupplicantState.COMPLETED -> {
                authResult.value = WifiAuthenticationResult.Success
                cleanup = true
            }
            else -> supplicantStates.add(supplicantState)
        }

        // Clearing the history gives the next attempt a fresh start, and turning off isProcessing
        // stops a pending timeout from reporting.
        if (cleanup) {
            supplicantStates.clear()
            isProcessing.value = false
        }
    }

    companion object {
        private const val TIMEOUT_MILLIS = 7500L
    }
}
