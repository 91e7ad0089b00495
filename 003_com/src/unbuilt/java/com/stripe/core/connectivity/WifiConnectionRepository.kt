/*
 * Declares the Wi-Fi operations the app relies on: observable flows for saved configurations, scan
 * results, authentication result and a processing flag, plus commands to scan, save, forget and
 * connect. One connectToWifiNetwork overload takes a saved configuration and the other a scan
 * result with a password.
 */
package com.stripe.core.connectivity

import android.net.wifi.ScanResult
import android.net.wifi.WifiConfiguration
import kotlinx.coroutines.flow.Flow

interface WifiConnectionRepository {

    fun getSavedWifiConfigsFlow(): Flow<List<WifiConfiguration>>

    fun getWifiScanResultsFlow(): Flow<List<WifiScanResult>?>

    fun getWifiAuthenticationResult(): Flow<WifiAuthenticationResult?>

    fun isWifiConnectionProcessing(): Flow<Boolean>

    suspend fun forgetWifiConfiguration(wifiConfiguration: WifiConfiguration)

    fun getWifiConfiguration(wifiSSID: WifiSSID): WifiConfiguration?

    suspend fun refreshWifiScanResults()

    fun updateWifiConfiguration(
        wifiConfiguration: WifiConfiguration
    )

    fun connectToWifiNetwork(
        wifiConfiguration: WifiConfiguration
    )

    fun connectToWifiNetworkWithWPASecurity(
        ssid: String,
        password: String,
        isSSIDHidden: Boolean,
    )

    fun connectToWifiNetwork(
        network: WifiScanResult,
        password: String
    )

    fun scanForWifiNetworks()

    /**
     * Converts platform ScanResult objects into the app's WifiScanResult model.
     */
    fun transformScanResults(scanResults: List<ScanResult>): List<WifiScanResult>
}
