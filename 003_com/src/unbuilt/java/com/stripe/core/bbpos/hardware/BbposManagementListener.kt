/*
 * Handles the reader's data-encryption callback and passes the outcome to a SignedDataListener.
 * The base BbposControllerListener gets the reader-status, configuration, discovery-filter and
 * reader-info collaborators, and this class keeps only the signed-data listener for itself. Every
 * path through the callback ends in exactly one handleSignedData call: a SignedData on success
 * with both fields present, null otherwise.
 */
package com.stripe.core.bbpos.hardware

import android.util.Base64
import com.stripe.core.bbpos.hardware.discovery.BbposBluetoothDiscoveryFilter
import com.stripe.core.bytearray.Extensions.hexStringToByteArray
import com.stripe.core.hardware.ReaderEncryptionController.EncryptionMethod
import com.stripe.core.hardware.emv.ConfigurationListener
import com.stripe.core.hardware.management.SignedDataListener
import com.stripe.core.hardware.management.SignedDataListener.SignedData
import com.stripe.core.hardware.status.ReaderStatusListener
import com.stripe.core.stripeterminal.log.Log

/**
 * The callback result map is read by the string keys "ksn" and "mac".
 */
internal class BbposManagementListener(
    readerStatusListener: ReaderStatusListener,
    configurationListener: ConfigurationListener,
    private val signedDataListener: SignedDataListener,
    bbposReaderInfoFactory: BbposReaderInfoFactory,
    discoveryFilter: BbposBluetoothDiscoveryFilter
) : BbposControllerListener(
    readerStatusListener = readerStatusListener,
    configurationListener = configurationListener,
    discoveryFilter = discoveryFilter,
    bbposReaderInfoFactory = bbposReaderInfoFactory
) {

    /**
     * Forwards the signing result to the listener: the KSN and the Base64-encoded MAC when both
     * are present, otherwise null.
     */
    override fun onReturnEncryptDataResult(isSuccess: Boolean, data: Map<String, String>) {
        LOGGER.d("onReturnEncryptDataResult $isSuccess")
        when {
            isSuccess -> {
                val ksn = data["ksn"]
                val mac = data["mac"]
                // A success flag alone is not enough, because a missing key still produces a null
                // result instead of a partial SignedData.
                if (mac != null && ksn != null) {
                    LOGGER.d("Valid Signature Response data: $data")
                    signedDataListener.handleSignedData(
                        SignedData(
                            ksn,
                            Base64.encodeToString(mac.hexStringToByteArray(), Base64.NO_WRAP),
                            EncryptionMethod.UNKNOWN
                        )
                    )
                } else {
                    LOGGER.d("Invalid Signature Response $data")
                    signedDataListener.handleSignedData(null)
                }
            }
            else -> {
                LOGGER.d("Signing Failed $data")
                signedDataListener.handleSignedData(null)
            }
        }
    }

    companion object {
        private val LOGGER = Log.getLogger(BbposManagementListener::class.java)
    }
}
