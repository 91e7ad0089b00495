/*
 * Forwards EMV kernel actions that sit outside the normal flow to the device controller wrapper
 * from the provider: cancelling a phase, choosing an account or application, sending the
 * authorization response or final confirmation, laying out the PIN pad and starting a session.
 * Every override is synchronized on this instance, so calls from different threads run one at a
 * time. Each call fetches the wrapper anew through get() rather than keeping it.
 */
package com.stripe.core.bbpos.hardware.emv

import android.graphics.Rect
import com.stripe.bbpos.sdk.CheckCardMode
import com.stripe.core.bbpos.hardware.api.DeviceControllerWrapper
import com.stripe.core.bbpos.hardware.selectAccountType
import com.stripe.core.hardware.Reader
import com.stripe.core.hardware.emv.AccountType
import com.stripe.core.hardware.emv.KernelController
import com.stripe.core.hardware.emv.Phase
import provider.DeviceControllerProvider

/**
 * Exposes methods that allows callers to do certain actions that sits outside the normal flow, such
 * as cancelling in certain phases, or starting the pin entry.
 *
 * @see KernelController
 */
internal class BbposKernelController(
    /**
     * @property deviceController [provider][DeviceControllerProvider] that provides a
     * [DeviceControllerWrapper]
     */
    private val deviceController: DeviceControllerProvider
) : KernelController {

    /**
     * Each phase is cancelled through a different wrapper call, and phases not listed below do
     * nothing.
     */
    @Synchronized
    override fun cancel(currentPhase: Phase) {
        when (currentPhase) {
            Phase.ACCOUNT_TYPE_SELECTION -> deviceController.get().cancelSelectAccountType()
            Phase.APPLICATION_SELECTION -> deviceController.get().cancelSelectApplication()
            Phase.PIN -> deviceController.get().cancelPinEntry()
            // The confirmation phase is ended by declining, which is the same call
            // sendConfirmation makes with false.
            Phase.FINAL_CONFIRMATION -> deviceController.get().sendFinalConfirmResult(false)
            // The authorization phase is ended by sending null where sendAuthResponse would pass a
            // TLV blob.
            Phase.AUTH -> deviceController.get().sendOnlineProcessResult(null)
            else -> { /* No-op */ }
        }
    }

    @Synchronized
    override fun checkforInsertedCard() {
        deviceController.get().checkCard(CheckCardMode.INSERT, 1)
    }

    @Synchronized
    override fun selectAccountType(accountType: AccountType) {
        deviceController.get().selectAccountType(accountType)
    }

    @Synchronized
    override fun selectApplication(index: Int) {
        deviceController.get().selectApplication(index)
    }

    @Synchronized
    override fun sendAuthResponse(tlvBlob: String) {
        // The TLV blob is passed on unchanged as the online processing result.
        deviceController.get().sendOnlineProcessResult(tlvBlob)
    }

    @Synchronized
    override fun sendConfirmation(confirmed: Boolean) {
        deviceController.get().sendFinalConfirmResult(confirmed)
    }

    @Synchronized
    override fun startPinEntry() {
        // Screen bounds of the on-screen PIN pad buttons.
        deviceController.get().apply {
            // Thirteen fixed pixel rectangles are passed by position, so reordering them changes
            // which region the device treats as which button.
            setPinPadButtons(
                Rect(8, 1032, 712, 1144),
                Rect(8, 648, 224, 760),
                Rect(240, 648, 478, 760),
                Rect(494, 648, 712, 760),
                Rect(8, 776, 224, 888),
                Rect(240, 776, 478, 888),
                Rect(494, 776, 712, 888),
                Rect(8, 904, 224, 1016),
                Rect(240, 904, 478, 1016),
                Rect(494, 904, 712, 1016),
                Rect(240, 1160, 478, 1272),
                Rect(8, 1160, 224, 1272),
                Rect(494, 1160, 712, 1272)
            )
        }
    }

    @Synchronized
    override fun startSession(reader: Reader) {
        // Both constants are written in lowercase hexadecimal and joined. toString(16) adds no
        // zero padding, so each part's length depends on its value.
        val sessionToken = SHOPIFY_SESSION_TOKEN_1.toString(16) + SHOPIFY_SESSION_TOKEN_2.toString(16)
        deviceController.get().initSession(sessionToken)
    }

    companion object {
        /**
         * This value is above Int.MAX_VALUE, so it is a Long, while the next one fits in an Int.
         */
        private const val SHOPIFY_SESSION_TOKEN_1 = 3164773023
        private const val SHOPIFY_SESSION_TOKEN_2 = 1689864296
    }
}
