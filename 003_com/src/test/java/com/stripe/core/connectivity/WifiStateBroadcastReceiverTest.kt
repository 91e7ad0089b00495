/*
 * Tests WifiStateBroadcastReceiver, which follows supplicant state changes during a Wi-Fi join.
 * When a sequence ends the attempt, it writes a WifiAuthenticationResult to authResult and sets
 * isProcessing to false. If no such sequence comes, a timer on the main looper, restarted by each
 * state, ends the attempt with UnknownError. After a conclusive result the timer changes nothing.
 */
package com.stripe.core.connectivity

import android.content.Intent
import android.net.wifi.SupplicantState
import android.net.wifi.WifiManager
import android.os.Parcelable
import com.stripe.core.stripeterminal.log.Log
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class WifiStateBroadcastReceiverTest {
    /**
     * Starts true, as if an attempt is running. The receiver clears it when the attempt ends.
     */
    private val isProcessing = MutableStateFlow(true)
    private val authResult = MutableStateFlow<WifiAuthenticationResult?>(null)
    private val receiver = WifiStateBroadcastReceiver(
        isProcessing, authResult, Log.getLogger(WifiStateBroadcastReceiverTest::class.java)
    )

    /**
     * Delivers each state as its own SUPPLICANT_STATE_CHANGED intent, in order. The cast to
     * Parcelable selects the matching putExtra overload.
     */
    private fun send(vararg states: SupplicantState) = states.forEach {
        receiver.onReceive(
            RuntimeEnvironment.getApplication(),
            Intent(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NEW_STATE, it as Parcelable)
        )
    }

    @Test
    fun handshakeThenDisconnectIsAnInvalidPassword() {
        // A disconnect after the four-way handshake is read as a wrong password.
        send(SupplicantState.SCANNING, SupplicantState.FOUR_WAY_HANDSHAKE, SupplicantState.DISCONNECTED)
        assertEquals(WifiAuthenticationResult.InvalidPassword, authResult.value)
        assertFalse(isProcessing.value)
    }

    @Test
    fun scanningThenDisconnectIsAnInvalidSsid() {
        // A disconnect after scanning, with no handshake, is read as an unknown network name.
        send(SupplicantState.SCANNING, SupplicantState.DISCONNECTED)
        assertEquals(WifiAuthenticationResult.InvalidSsid, authResult.value)
    }

    @Test
    fun completedIsASuccessAndTheTimeoutThenChangesNothing() {
        send(SupplicantState.ASSOCIATING, SupplicantState.COMPLETED)
        assertEquals(WifiAuthenticationResult.Success, authResult.value)
        // Ten seconds of idling lets any pending timeout run, and the result stays Success.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
        assertEquals(WifiAuthenticationResult.Success, authResult.value)
    }

    @Test
    fun anAttemptLeftOpenTimesOutAfterTheLastState() {
        // A disconnect after ASSOCIATING settles nothing. At 7400 ms after the last state there is
        // still no result; by 7600 ms the timeout has set UnknownError, so the limit lies between
        // those two times.
        send(SupplicantState.ASSOCIATING, SupplicantState.DISCONNECTED)
        ShadowLooper.idleMainLooper(7400, TimeUnit.MILLISECONDS)
        assertNull(authResult.value)
        assertTrue(isProcessing.value)
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        assertEquals(WifiAuthenticationResult.UnknownError, authResult.value)
        assertFalse(isProcessing.value)
    }
}
