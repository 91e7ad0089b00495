/*
 * Drives card reading and amount entry on a BBPOS device through a DeviceControllerWrapper, and
 * hands connection and reader-info requests to dedicated controllers. enableDevice first sets the
 * EMV transaction type on the kernel interface. It then picks a check-card mode from the type of
 * the currently connected reader and passes both to startEmv. disableDevice and the amount-input
 * methods act directly on the device controller.
 */
package com.stripe.core.bbpos.hardware

import android.util.Log
import com.stripe.bbpos.sdk.CheckCardMode
import com.stripe.core.bbpos.hardware.api.DeviceControllerWrapper
import com.stripe.core.bbpos.hardware.emv.CheckCardModeConverter
import com.stripe.core.hardware.Reader
import com.stripe.core.hardware.ReaderConfiguration
import com.stripe.core.hardware.ReaderController
import com.stripe.core.hardware.dagger.BluetoothUsbPinPadReaders
import com.stripe.core.hardware.emv.CardStatus
import com.stripe.core.hardware.emv.CombinedKernelInterface
import com.stripe.core.hardware.tipping.TipConfigValidationResult
import com.stripe.core.time.Clock
import java.util.EnumSet

/**
 * Implementation of the [ReaderController] interface for BBPOS readers.
 */
internal class BbposReaderController(
    kernelInterface: CombinedKernelInterface,
    override val clock: Clock,
    private val deviceController: DeviceControllerWrapper,
    private val bbposReaderConnectionController: BbposReaderConnectionController,
    private val bbposReaderInfoController: BbposReaderInfoController,
    private val connectedReaderProvider: tr.a_2<Reader>,
    override val featureFlagsProvider: tr.a_2<FeatureFlags>
) : ReaderController(kernelInterface), DelegatedDeviceController {

    override fun disableDevice(cardStatus: CardStatus) {
        Log.i(TAG, "disableDevice $cardStatus")
        // Cancelling is skipped when the card status is already CARD_IDLE, so a reader that is not
        // checking a card gets no cancel command.
        if (cardStatus != CardStatus.CARD_IDLE) {
            deviceController.cancelCheckCard()
        }
    }

    @BluetoothUsbPinPadReaders
    override fun disableInputAmount() {
        Log.i(TAG, "disableInputAmount")
        deviceController.disableInputAmount()
    }

    override fun enableDevice(configuration: ReaderConfiguration) {
        Log.i(TAG, "enableDevice")
        // The transaction type is set on the kernel before startEmv, so it is already in place
        // when the EMV flow begins.
        kernelInterface.setTransactionType(configuration.emvTransactionType)

        // Chipper1x readers always use SWIPE_OR_INSERT. The Wisepad3 and Wisepad3S variants derive
        // their mode from the enabled reader types. Every other reader gets null.
        val checkCardMode: CheckCardMode? = when (connectedReaderProvider.get()) {
            is Reader.BluetoothReader.Chipper1xReader -> CheckCardMode.SWIPE_OR_INSERT
            is Reader.BluetoothReader.Wisepad3Reader,
            is Reader.UsbReader.Wisepad3Reader,
            is Reader.UsbReader.Wisepad3SReader -> {
                CheckCardModeConverter.toCheckCardMode(
                    EnumSet.copyOf(
                        configuration.readersEnabled.filter {
                            it != ReaderConfiguration.ReaderType.MAGSTRIPE
                        }
                    )
                )
            }
            else -> null
        }

        startEmv(deviceController, configuration, checkCardMode)
    }

    @BluetoothUsbPinPadReaders
    override fun enableInputAmount(tipConfigValidationResult: TipConfigValidationResult) {
        Log.i(TAG, "enableInputAmount")
        enableInputAmount(deviceController, tipConfigValidationResult)
    }

    /**
     * Connection and reader-info calls go straight to the shared connection and info controllers
     * without extra logic.
     */
    override fun connect(reader: Reader) {
        bbposReaderConnectionController.connect(reader)
    }

    override fun disconnect(reader: Reader) {
        bbposReaderConnectionController.disconnect(reader)
    }

    override fun requestReaderBatteryInfo() {
        bbposReaderInfoController.requestReaderBatteryInfo()
    }

    override fun requestReaderInfo() {
        bbposReaderInfoController.requestReaderInfo()
    }

    companion object {
        const val TAG = "BbposReaderController"
    }
}
