/*
 * Tests SunmiInfraScanner. Availability depends on ScannerConfig.deviceModel, and barcodes that
 * arrive by the data-code broadcast go to the listener only while the scanner is enabled. Empty
 * data is dropped.
 */
package com.garrino.scanner.infra.sunmi

import android.content.Intent
import barcode.Barcode
import config.ScannerConfig
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import scanning.ScanListener
import testing.pumpUntil

@RunWith(RobolectricTestRunner::class)
class SunmiInfraScannerTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Sends the scanner broadcast with the code in the "data" extra, which may be null.
     */
    private fun scan(data: String?) =
        context.sendBroadcast(Intent("com.sunmi.scanner.ACTION_DATA_CODE_RECEIVED").putExtra("data", data))

    @Test
    fun availabilityFollowsTheDeviceModel() = runBlocking {
        // Model "L2s" counts as available and "T2" does not.
        assertTrue(SunmiInfraScanner.isAvailable(context, ScannerConfig(deviceModel = "L2s")))
        assertFalse(SunmiInfraScanner.isAvailable(context, ScannerConfig(deviceModel = "T2")))
    }

    @Test
    fun barcodesReachTheListenerWhileEnabled() {
        val barcodes = mutableListOf<Barcode>()
        val scanner = runBlocking { SunmiInfraScanner.create(context, null) }
        scanner.listener = object : ScanListener {
            override fun onBarcode(barcode: Barcode) {
                barcodes += barcode
            }
        }
        runBlocking { scanner.enable() }
        assertTrue(scanner.isEnabled)
        // Empty data produces no barcode, so only the second scan is delivered.
        scan("")
        scan("6901234567892")
        pumpUntil { barcodes.isNotEmpty() }
        runBlocking { scanner.disable() }
        // After disable, a broadcast is no longer delivered. pumpUntil gives it a chance to arrive
        // before the final check.
        scan("after")
        pumpUntil { true }
        assertEquals(listOf(Barcode("6901234567892")), barcodes)
        assertFalse(scanner.isEnabled)
    }
}
