/*
 * Scans for Wi-Fi networks, turns raw scan results into a deduplicated, sorted list and connects
 * to networks, publishing scan results and connection progress as flows. The connect paths record
 * attempt metadata, mark processing as started and hand a configuration to
 * WifiConfigurationUtilities. The broadcast receiver registered in init listens for supplicant
 * state changes and is given the processing and authentication flows. Two collectors started in
 * init react to those flows: on Success they save the attempted configuration, and they clear the
 * metadata once processing ends. Only one scan job is tracked, and each new scan cancels the
 * previous one.
 */
package com.stripe.core.connectivity

import android.annotation.SuppressLint
import android.content.Context
import android.content.IntentFilter
import android.net.wifi.ScanResult
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import com.stripe.core.strings.surroundInDoubleQuotes
import com.stripe.core.stripeterminal.log.Log
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private const val SCAN_RETRY_DELAY_MILLIS = 1_000L
/**
 * With these values, a scan that never starts gives up after about five seconds, because the delay
 * also follows every failed attempt.
 */
private const val SCAN_RETRY_LIMIT = 5

class DefaultWifiConnectionRepository(
    context: Context,
    private val wifiManager: WifiManager,
    private val wifiConfigurationStore: WifiConfigurationStore,
    private val coroutineDispatcher: CoroutineDispatcher,
    private val signalConvertor: (level: Int) -> SignalStrength,
    private val logger: Log,
    private val connectivityLogger: ConnectivityLogger
) : WifiConnectionRepository {
    /**
     * wifiScanResult stays null when connecting by network name, so such attempts are saved on
     * Success but never passed to connectivityLogger.
     */
    data class WifiConnectionAttemptMetadata(
        val inProcessWifiConfig: WifiConfiguration,
        val wifiScanResult: WifiScanResult? = null
    )

    /**
     * Set by the two connect paths just before connecting and cleared by the processing collector
     * in init, so authentication results arriving with no attempt in flight are ignored.
     */
    private var _inProcessWifiConnectionAttempt: WifiConnectionAttemptMetadata? = null
    /**
     * Holds the latest scan job so that scanForWifiNetworks can cancel it when a new scan starts.
     */
    private val _scanJob: AtomicReference<Job?> = AtomicReference(null)
    private val _wifiScanResultsFlow = MutableStateFlow<List<WifiScanResult>>(emptyList())
    override val wifiScanResultsFlow: Flow<List<WifiScanResult>> = _wifiScanResultsFlow
    private val _isWifiConnectionProcessing = MutableStateFlow(false)
    override val isWifiConnectionProcessing: StateFlow<Boolean> =
        _isWifiConnectionProcessing.asStateFlow()
    private val _wifiAuthenticationResult =
        MutableStateFlow(WifiAuthenticationResult.None)
    override val wifiAuthenticationResult: StateFlow<WifiAuthenticationResult> =
        _wifiAuthenticationResult.asStateFlow()
    override val savedWifiConfigsFlow: StateFlow<List<WifiConfiguration>> =
        wifiConfigurationStore.getConfiguredNetworksFlow()
    private val wifiStateBroadcastReceiver: WifiStateBroadcastReceiver
    internal fun getWifiStateBroadcastReceiver() = wifiStateBroadcastReceiver

    init {
        // A StateFlow replays its current value to a new collector, so the initial None arrives
        // here too; the None check and the null metadata make it a no-op.
        wifiAuthenticationResult.onEach { wifiAuthenticationResult ->
            _inProcessWifiConnectionAttempt?.let { metadata ->
                if (wifiAuthenticationResult == WifiAuthenticationResult.Success) {
                    wifiConfigurationStore.saveWifiConfiguration(metadata.inProcessWifiConfig)
                }
                if (wifiAuthenticationResult != WifiAuthenticationResult.None) {
                    metadata.wifiScanResult?.let {
                        connectivityLogger.logWifiConnectionEventAttempt(
                            it.originalScanResult,
                            wifiAuthenticationResult
                        )
                    }
                }
            }
        }.launchIn(CoroutineScope(coroutineDispatcher))
        // Once processing turns false the metadata is dropped, so any later result is neither
        // saved nor logged.
        isWifiConnectionProcessing.onEach {
            if (!it) {
                _inProcessWifiConnectionAttempt = null
            }
        }.launchIn(CoroutineScope(coroutineDispatcher))
        wifiStateBroadcastReceiver =
            WifiStateBroadcastReceiver(
                _isWifiConnectionProcessing,
                _wifiAuthenticationResult,
                logger
            )

        context.registerReceiver(
            wifiStateBroadcastReceiver,
            IntentFilter(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION)
        )
    }

    override suspend fun refreshWifiScanResults() {
        withContext(coroutineDispatcher) {
            @SuppressLint("MissingPermission")
            val wifiScanResults = wifiManager.scanResults
            // Published in the filtered and sorted form produced by transformScanResults, not as
            // raw ScanResult objects.
            _wifiScanResultsFlow.value = transformScanResults(wifiScanResults)
        }
    }

    override fun scanForWifiNetworks() {
        val newScanJob = CoroutineScope(coroutineDispatcher).launch {
            var attempts = 0
            var scanStarted = false
            try {
                // Retry starting the scan until it succeeds or the attempt limit is reached.
                while (!scanStarted && ++attempts <= SCAN_RETRY_LIMIT) {
                    scanStarted = wifiManager.startScan()
                    delay(SCAN_RETRY_DELAY_MILLIS)
                }
                if (scanStarted) {
                    logger.d("Successfully started WiFi scan after $attempts attempt(s)")
                } else {
                    // A failed run leaves attempts at SCAN_RETRY_LIMIT + 1, because the increment
                    // runs before the failing comparison; 6 - 1 reports the 5 real tries.
                    logger.d("Aborted WiFi scan after ${attempts - 1} failed attempts")
                }
                // The reference is only cleared when the job finished without being cancelled.
                _scanJob.set(null)
            } catch (e: CancellationException) {
                logger.w(e, "Existing WiFi scan cancelled.")
            }
        }
        // The new job is launched first, then swapped in; the previous job, if any, is returned by
        // getAndSet and cancelled.
        _scanJob.getAndSet(newScanJob)?.cancel()
    }

    /**
     * Blank SSIDs are dropped. The list is sorted weakest first, so associateBy keeps the
     * strongest entry per SSID. For A level 1, B level 3 and A level 3, the output is A3 then B3:
     * ascending level, then by SSID within a level.
     */
    override fun transformScanResults(scanResults: List<ScanResult>): List<WifiScanResult> {
        val result = scanResults
            .filter { scanResult ->
                scanResult.SSID.isNotBlank()
            }
            .map { scanResult ->
                WifiScanResult(
                    ssid = WifiSSID(scanResult.SSID.surroundInDoubleQuotes()),
                    security = WifiSecurity.fromCapabilities(scanResult.capabilities),
                    signalStrength = signalConvertor(scanResult.level),
                    originalScanResult = scanResult,
                )
            }.sortedBy { it.signalStrength.level }
            .associateBy { it.ssid.value } // Deduplicate SSIDs by showing only strongest signal
            .values
            .groupBy { it.signalStrength.level } // Group by signal strength
            .let { level2ResultMap ->
                level2ResultMap.keys
                    .sorted()
                    .flatMap { level2ResultMap[it].orEmpty().sortedBy { result -> result.ssid.value } } // Sort by SSID within group
            }
        return result
    }

    override suspend fun forgetWifiConfiguration(wifiConfiguration: WifiConfiguration) {
        withContext(coroutineDispatcher) {
            // Removes the network from WifiManager first, then from the local store, both on the
            // dispatcher.
            WifiConfigurationUtilities.forgetWifiConfiguration(wifiManager, wifiConfiguration)
            wifiConfigurationStore.forgetWifiConfiguration(wifiConfiguration)
        }
    }

    override fun getWifiConfiguration(wifiSSID: WifiSSID): WifiConfiguration? {
        // Reads only the local store, not WifiManager.
        return wifiConfigurationStore.getWifiConfiguration(wifiSSID)
    }

    override fun updateWifiConfiguration(wifiConfiguration: WifiConfiguration) {
        // Saves without connecting; the Success collector is the other path that saves
        // configurations.
        wifiConfigurationStore.saveWifiConfiguration(wifiConfiguration)
    }

    override fun connectToWifiNetwork(wifiConfiguration: WifiConfiguration) {
        // Resetting to None means a new Success or failure is emitted again even if the previous
        // attempt ended the same way. This overload does not set attempt metadata by itself.
        _isWifiConnectionProcessing.value = true
        _wifiAuthenticationResult.value = WifiAuthenticationResult.None
        WifiConfigurationUtilities.connectToNetwork(wifiManager, wifiConfiguration)
    }

    override fun connectToWifiNetwork(wifiScanResult: WifiScanResult, password: String) {
        when (wifiScanResult.security) {
            // An unsupported network changes no state and starts no connection, so the processing
            // flow stays false.
            WifiSecurity.UNSUPPORTED -> {
                // Unsupported.
            }
            else -> connectToSupportedWifiNetwork(wifiScanResult, password)
        }
    }

    override fun connectToWifiNetworkWithWPASecurity(
        networkName: String,
        password: String,
        wpaSecurity: Boolean
    ) {
        val wifiConfig =
            WifiConfigurationUtilities.wifiConfigFromSSIDAndPassword(networkName, password, wpaSecurity)
        // The metadata must be in place before connecting, so that the Success collector can find
        // the configuration to save.
        _inProcessWifiConnectionAttempt =
            WifiConnectionAttemptMetadata(wifiConfig)
        connectToWifiNetwork(wifiConfig)
    }

    private fun connectToSupportedWifiNetwork(wifiScanResult: WifiScanResult, password: String) {
        val wifiConfig =
            WifiConfigurationUtilities.wifiConfigFromWifiScanResult(wifiScanResult, password)
        // Keeping the scan result lets the collector log the attempt together with the original
        // ScanResult.
        _inProcessWifiConnectionAttempt =
            WifiConnectionAttemptMetadata(wifiConfig, wifiScanResult)
        connectToWifiNetwork(wifiConfig)
    }
}
