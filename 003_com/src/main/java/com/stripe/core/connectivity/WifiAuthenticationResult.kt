package com.stripe.core.connectivity

/**
 * The outcome of one Wi-Fi connection attempt, as WifiStateBroadcastReceiver reports it.
 */
enum class WifiAuthenticationResult {
    Success,
    InvalidPassword,
    InvalidSsid,
    /**
     * Any failure other than a bad password or SSID.
     */
    UnknownError
}
