/*
 * Converts connectivity model types into observability protos. NetworkLinkProperties maps field by
 * field. WifiConnection.Connected takes its IP address, subnet mask, gateway and DNS servers from
 * a WifiConfigurationStore looked up by SSID, not from the connection itself. Missing values
 * become empty strings throughout, so no proto field is left null.
 */
@file:JvmName("ConnectivityLoggerKt")

package com.stripe.core.connectivity

import androidx.annotation.VisibleForTesting
import com.stripe.proto.model.observability.schema.connectivity.NetworkProperties
import com.stripe.proto.model.observability.schema.connectivity.WifiConnected
import com.stripe.proto.model.observability.schema.connectivity.WifiDisconnected

/**
 * Each nullable address falls back to an empty string, including each DNS server whose hostAddress
 * is null, so the output list keeps one entry per element of dnsServers.
 */
@VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
internal fun NetworkLinkProperties.toProto() = NetworkProperties(
    ip_address = this.ipAddress ?: "",
    dns_servers = this.dnsServers.map { it.hostAddress ?: "" },
    subnet_mask = this.subnetMask?.hostAddress ?: "",
    gateway = this.gateway?.hostAddress ?: ""
)

@VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
internal fun WifiConnection.toProto(
    wifiConnectConfigurationStore: WifiConfigurationStore
): com.stripe.proto.model.observability.schema.connectivity.WifiConnection {
    // Unknown throws IllegalStateException, so callers must drop it first, as
    // logWifiConnectionEvent does. For Connected, the DNS servers are joined with commas: two
    // servers give one string like "a,b", and none gives an empty string.
    return when (this) {
        WifiConnection.Disconnected -> {
            com.stripe.proto.model.observability.schema.connectivity.WifiConnection(
                disconnected = WifiDisconnected()
            )
        }
        is WifiConnection.Connected ->
            com.stripe.proto.model.observability.schema.connectivity.WifiConnection(
                connected = WifiConnected(
                    ssid = this.ssid.value,
                    signal_strength = this.signalLevel,
                    signal_levels = this.numSignalLevels,
                    frequency = this.frequency,
                    wifi_security = if (this.wifiSecurity == WifiSecurity.UNSUPPORTED) {
                        ""
                    } else {
                        // UNSUPPORTED security is sent as an empty string; every other value is
                        // sent as its enum constant name.
                        this.wifiSecurity.name
                    },
                    ip_address = wifiConnectConfigurationStore.getIPAddress(this.ssid)
                        ?.hostAddress ?: "",
                    subnet_mask = wifiConnectConfigurationStore.getSubnetMask(this.ssid)
                        ?.hostAddress ?: "",
                    gateway = wifiConnectConfigurationStore.getGateway(this.ssid)
                        ?.hostAddress ?: "",
                    dns_servers = wifiConnectConfigurationStore
                        .getDnsServers(this.ssid).joinToString(",")
                )
            )
        is WifiConnection.Unknown -> {
            // this should have been filtered out
            throw java.lang.IllegalStateException("Should be filtered out.")
        }
    }
}
