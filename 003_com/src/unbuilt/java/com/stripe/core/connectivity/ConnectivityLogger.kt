/*
 * Turns connectivity changes reported by a ConnectivityRepository into trace events sent through a
 * TraceLogger. init subscribes to four flows: Wi-Fi status, Wi-Fi link properties, Ethernet status
 * and Ethernet link properties. Each emission becomes an Event, and logEvent attaches a Wi-Fi or
 * Ethernet Context to it, then opens and immediately closes a trace as a success. Wi-Fi status
 * handling remembers the previous status in lastKnownWifiEvent, so a repeat of the same SSID is
 * reported as a properties change rather than a new connection. Wi-Fi connection attempts arrive
 * separately through logWifiConnectionEventAttempt, and nothing from the repository is logged
 * until init has run.
 */
package com.stripe.core.connectivity

import android.net.wifi.ScanResult
import android.net.wifi.WifiConfiguration
import androidx.annotation.VisibleForTesting
import com.stripe.core.connectivity.WifiConfigurationUtilities.getAuthAlgorithms
import com.stripe.core.connectivity.WifiConfigurationUtilities.getGroupCiphers
import com.stripe.core.connectivity.WifiConfigurationUtilities.getPairwiseCiphers
import com.stripe.core.connectivity.WifiConfigurationUtilities.getSupportedKeys
import com.stripe.core.connectivity.WifiConfigurationUtilities.getSupportedProtocols
import com.stripe.core.logging.TraceLogger
import com.stripe.proto.model.observability.schema.connectivity.Context
import com.stripe.proto.model.observability.schema.connectivity.EthernetContext
import com.stripe.proto.model.observability.schema.connectivity.Event
import com.stripe.proto.model.observability.schema.connectivity.NetworkConnected
import com.stripe.proto.model.observability.schema.connectivity.NetworkLost
import com.stripe.proto.model.observability.schema.connectivity.NetworkPropertiesChanged
import com.stripe.proto.model.observability.schema.connectivity.Payload
import com.stripe.proto.model.observability.schema.connectivity.WifiConnectionAttempt
import com.stripe.proto.model.observability.schema.connectivity.WifiConnectivityChanged
import com.stripe.proto.model.observability.schema.connectivity.WifiContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Class responsible for monitoring and logging any relevant Connectivity state changes.
 */
class ConnectivityLogger @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE) constructor(
    private val connectivityRepository: ConnectivityRepository,
    private val wifiConnectConfigurationStore: WifiConfigurationStore,
    private val traceLogger: TraceLogger,
    dispatcher: CoroutineDispatcher,
) {
    /**
     * Every collector started by init runs in this scope, so each flow is collected on the
     * injected dispatcher.
     */
    private val scope = CoroutineScope(dispatcher)
    /**
     * Previous Wi-Fi status seen by onWifiConnectionStatusChanged; it starts null, so the first
     * status is never treated as a properties change.
     */
    private var lastKnownWifiEvent: WifiConnection? = null

    /**
     * Method to kick off the internal subscribers for the Wifi Connection Status and Link
     * Properties, and the Ethernet Connection Status and Link Properties.
     */
    fun init() {
        // Each launchIn starts an independent collector, so the four flows are handled
        // concurrently, and calling init twice would start duplicate collectors that log every
        // event twice.
        connectivityRepository.getWifiConnectionFlow()
            .onEach {
                onWifiConnectionStatusChanged(it)
            }
            .launchIn(scope)

        connectivityRepository
            .getNetworkLinkPropertiesFlow(ConnectivityType.WIFI)
            .onEach {
                onWifiNetworkLinkPropertiesChanged(it)
            }
            .launchIn(scope)

        connectivityRepository.getEthernetConnectionFlow()
            .onEach {
                onEthernetConnectionStatusChanged(it)
            }
            .launchIn(scope)

        connectivityRepository
            .getNetworkLinkPropertiesFlow(ConnectivityType.ETHERNET)
            .onEach {
                onEthernetNetworkLinkPropertiesChanged(it)
            }
            .launchIn(scope)
    }

    /**
     * log a generic [Event] to the backend. This will set the correct context automatically.
     */
    private fun logEvent(event: Event, type: ConnectivityType) {
        // The Wi-Fi context reads the MAC addresses and connected configuration from the
        // repository when the event is logged, not when the change was emitted.
        val context = when (type) {
            ConnectivityType.WIFI -> {
                makeWifiContext(
                    connectivityRepository.wifiMacAddress,
                    connectivityRepository.routerMacAddress,
                    connectivityRepository.getConnectedWifiConfiguration()
                )
            }
            ConnectivityType.ETHERNET -> {
                makeEthernetContext()
            }
        }

        // Each event is recorded as one trace under the "connectivity" service and "event" method.
        val trace = traceLogger.startTrace(
            SERVICE,
            EVENT_METHOD,
            Payload(event, context)
        )

        // The trace is closed straight away as a success, so logEvent never reports an error.
        traceLogger.endTraceWithSuccess(trace, null, null)
    }

    /**
     * Maps a status to a connect or lost event; returning early on Unknown also keeps Unknown away
     * from WifiConnection.toProto, where it would throw.
     */
    private fun logWifiConnectionEvent(connection: WifiConnection) {
        val event = when (connection) {
            is WifiConnection.Disconnected -> Event(networkLost = NetworkLost())
            is WifiConnection.Connected -> Event(
                networkConnected = NetworkConnected(
                    connection.toProto(wifiConnectConfigurationStore)
                )
            )
            is WifiConnection.Unknown -> return
        }

        logEvent(event, ConnectivityType.WIFI)
    }

    /**
     * Reached only when the SSID matches the previous connected status, so connection is always
     * Connected here and toProto cannot hit its Unknown branch.
     */
    private fun logWifiConnectionPropertiesChangedEvent(connection: WifiConnection) {
        // Use the current event(wifi connected) properties to log a WifiConnectivityChanged event.
        logEvent(
            Event(
                wifiConnectivityChanged = WifiConnectivityChanged(
                    connection.toProto(wifiConnectConfigurationStore)
                )
            ),
            ConnectivityType.WIFI
        )
    }

    /**
     * Ethernet keeps no previous state, so every Connected emission is logged as a new connection
     * carrying an empty EthernetConnection proto, and Unknown statuses are dropped.
     */
    private fun onEthernetConnectionStatusChanged(connection: EthernetConnection) {
        val event = when (connection) {
            is EthernetConnection.Disconnected -> Event(
                networkLost = NetworkLost()
            )
            is EthernetConnection.Connected -> Event(
                networkConnected = NetworkConnected(
                    ethernetConnection = com.stripe.proto.model.observability.schema.connectivity.EthernetConnection()
                )
            )
            is EthernetConnection.Unknown -> return
        }

        logEvent(event, ConnectivityType.ETHERNET)
    }

    private fun onEthernetNetworkLinkPropertiesChanged(linkProperties: NetworkLinkProperties?) {
        onNetworkLinkPropertiesChanged(linkProperties, ConnectivityType.ETHERNET)
    }

    /**
     * Shared by both link-property flows, which differ only in the context type; a null emission
     * logs nothing.
     */
    private fun onNetworkLinkPropertiesChanged(
        linkProperties: NetworkLinkProperties?,
        type: ConnectivityType
    ) {
        linkProperties ?: return

        logEvent(
            Event(
                networkPropertiesChanged = NetworkPropertiesChanged(
                    linkProperties.toProto()
                )
            ),
            type
        )
    }

    /**
     * Example: previous Connected "home" and new Connected "home" give a wifiConnectivityChanged
     * event, while a new Connected "office" or a Disconnected gives networkConnected or
     * networkLost. A previous Disconnected or Unknown makes lastKnownSsid null, so the next
     * Connected is always logged as a fresh connection.
     */
    private fun onWifiConnectionStatusChanged(connection: WifiConnection) {
        val lastKnownSsid = (lastKnownWifiEvent as? WifiConnection.Connected)?.ssid?.value
        val currentSsid = (connection as? WifiConnection.Connected)?.ssid?.value

        if (lastKnownSsid != null && lastKnownSsid == currentSsid) {
            logWifiConnectionPropertiesChangedEvent(connection)
        } else {
            logWifiConnectionEvent(connection)
        }

        // Stored after logging, including Unknown statuses, so an Unknown between two connections
        // to the same SSID makes the second one log as a new connection.
        lastKnownWifiEvent = connection
    }

    private fun onWifiNetworkLinkPropertiesChanged(linkProperties: NetworkLinkProperties?) {
        onNetworkLinkPropertiesChanged(linkProperties, ConnectivityType.WIFI)
    }

    /**
     * Convert the [scanResult] into an [Event] proto and log it, ending the trace as a success
     * or a failure according to [result].
     */
    fun logWifiConnectionEventAttempt(
        scanResult: ScanResult,
        result: WifiAuthenticationResult
    ) {
        if (result == WifiAuthenticationResult.None) {
            // Nothing to report if unknown result.
            return
        }

        // The attempt is described only by the scan result's SSID, BSSID and capabilities string.
        val event = Event(
            wifiConnectionAttempt = WifiConnectionAttempt(
                scanResult.SSID,
                scanResult.BSSID,
                scanResult.capabilities
            )
        )

        // Unlike logEvent, this payload carries no Context, and the trace uses the
        // "connection_attempt" method.
        val trace = traceLogger.startTrace(
            SERVICE,
            WIFI_CONNECTION_EVENT_METHOD,
            Payload(event)
        )

        // Only Success closes the trace as a success; every other non-None result becomes an error
        // whose message includes the result's string form.
        when (result) {
            WifiAuthenticationResult.Success -> {
                traceLogger.endTraceWithSuccess(trace, null, null)
            }
            else -> {
                traceLogger.endTraceWithErrorMessage(
                    trace,
                    "Failed to connect: $result"
                )
            }
        }
    }

    companion object {
        private const val SERVICE = "connectivity"
        private const val WIFI_CONNECTION_EVENT_METHOD = "connection_attempt"
        private const val EVENT_METHOD = "event"

        /**
         * The Ethernet context has no fields filled in; it only marks the event as Ethernet.
         */
        internal fun makeEthernetContext(): Context {
            return Context(
                ethernet = EthernetContext()
            )
        }

        /**
         * A null configuration yields empty lists for all five capability fields, while both MAC
         * addresses are still passed through unchanged.
         */
        @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
        internal fun makeWifiContext(
            wifiMacAddress: String,
            routerMacAddress: String,
            wifiConfiguration: WifiConfiguration?
        ): Context {
            val supportedKeyManagementOptions = wifiConfiguration
                ?.getSupportedKeys()
                ?: emptyList()
            val supportedProtocols = wifiConfiguration
                ?.getSupportedProtocols()
                ?: emptyList()
            val supportedAuthAlgorithms = wifiConfiguration
                ?.getAuthAlgorithms()
                ?: emptyList()
            val supportedPairwiseCiphers = wifiConfiguration
                ?.getPairwiseCiphers()
                ?: emptyList()
            val supportedGroupCiphers = wifiConfiguration
                ?.getGroupCiphers() ?: emptyList()

            return Context(
                wifi = WifiContext(
                    wifiMacAddress,
                    routerMacAddress,
                    supportedKeyManagementOptions,
                    supportedProtocols,
                    supportedAuthAlgorithms,
                    supportedPairwiseCiphers,
                    supportedGroupCiphers
                )
            )
        }
    }
}
