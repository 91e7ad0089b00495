/*
 * Exposes reader management, connection and reader-info operations for a BBPOS reader. Signing
 * goes to the device controller, while connection and info requests go to the same kinds of BBPOS
 * controllers used by BbposReaderController. The list of encryption methods offered depends only
 * on the client device type given at construction.
 */
package com.stripe.core.bbpos.hardware

import com.stripe.core.bbpos.hardware.api.DeviceControllerWrapper
import com.stripe.core.device.ClientDeviceType
import com.stripe.core.hardware.Reader
import com.stripe.core.hardware.ReaderConnectionController
import com.stripe.core.hardware.ReaderEncryptionController.EncryptionMethod
import com.stripe.core.hardware.ReaderInfoController
import com.stripe.core.hardware.ReaderManagementController

/**
 * Implementation of the [ReaderManagementController] interface backed by a BBPOS device controller.
 */
internal class BbposReaderManagementController(
    private val deviceController: DeviceControllerWrapper,
    private val bbposReaderConnectionController: BbposReaderConnectionController,
    private val bbposReaderInfoController: BbposReaderInfoController,
    private val clientDeviceType: ClientDeviceType
) : ReaderManagementController, ReaderConnectionController, ReaderInfoController {
    /**
     * The when has no else branch, so adding a ClientDeviceType variant fails to compile until it
     * is placed in a branch. Etna yields only MAC_ANSI_X9_19, while every other type yields
     * AES_CMAC followed by MAC_ANSI_X9_19.
     */
    override val encryptionMethodsToTry: List<EncryptionMethod>
        get() =
            when (clientDeviceType) {
                ClientDeviceType.Etna -> {
                    listOf(EncryptionMethod.MAC_ANSI_X9_19)
                }
                ClientDeviceType.Unknown, ClientDeviceType.SunmiWhistler, is ClientDeviceType.S700,
                ClientDeviceType.Emulator, is ClientDeviceType.WisePosE -> {
                    listOf(
                        EncryptionMethod.AES_CMAC,
                        EncryptionMethod.MAC_ANSI_X9_19
                    )
                }
            }

    /**
     * Returns nothing, so no signature is produced here. The call only passes the data and chosen
     * method to encryptDataWithSettings.
     */
    override fun signData(data: ByteArray, encryptionMethod: EncryptionMethod) {
        deviceController.encryptDataWithSettings(data, encryptionMethod)
    }

    /**
     * Connection and info requests are plain delegation, matching the reader controller's
     * behaviour.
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
        const val TAG = "BbposReaderManagementController"
    }
}
