/*
 * Receives codes from the device's built-in scanner as broadcasts and passes them to the
 * BaseScanner listener. enable() registers the receiver for the scan-data action and sets the
 * state to true. disable() unregisters it and sets the state to false. disable() must follow an
 * enable(), since unregisterReceiver throws IllegalArgumentException for a receiver that is not
 * registered.
 */
package com.garrino.scanner.infra.sunmi

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import config.ScannerConfig

import device.DeviceInfo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import scanning.BaseScanner
import scanning.ScannerFactory

import timber.log.Timber

class SunmiInfraScanner private constructor(
    private val context: Context
) : BaseScanner(), CoroutineScope by CoroutineScope(Dispatchers.IO) {

    override suspend fun enable() {
        Timber.tag("SunmiInfraScanner").d("enable()")
        registerReceiver()

        updateState(value = true)
    }

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val barcode = intent.getStringExtra("data")
            // Null or empty "data" extras are dropped. Each non-empty code goes to a job on the
            // main dispatcher, launched in this scanner's own IO-based scope.
            if (barcode != null && barcode.isNotEmpty()) {
                launch(Dispatchers.Main) { SunmiInfraScannerReceiverJob(this@SunmiInfraScanner, barcode).run() }
            }
        }
    }

    private fun registerReceiver() {
        val filter = IntentFilter()
        filter.addAction("com.sunmi.scanner.ACTION_DATA_CODE_RECEIVED")
        context.registerReceiver(receiver, filter)
    }

    override suspend fun disable() {
        Timber.tag("SunmiInfraScanner").d("disable()")
        unregisterReceiver()

        updateState(value = false)
    }

    private fun unregisterReceiver() {
        context.unregisterReceiver(receiver)
    }

    companion object : ScannerFactory {

        /**
         * The constructor is private, so instances come only from here. The config is not used in
         * creation.
         */
        suspend fun create(context: Context, config: ScannerConfig?): SunmiInfraScanner =
            SunmiInfraScanner(context)

        /**
         * Availability depends on the device: the config's model, if given, is passed to
         * DeviceInfo.load, and a null load result counts as false.
         */
        override suspend fun isAvailable(context: Context, config: ScannerConfig?): Boolean =
            (DeviceInfo.load(context, config?.deviceModel)?.hasSunmiScanner() ?: false).apply {
                Timber.tag("SunmiInfraScanner").d("isAvailable($config): $this")
            }
    }
}
