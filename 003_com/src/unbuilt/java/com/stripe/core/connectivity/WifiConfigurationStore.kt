/*
 * Keeps one JSON record per Wi-Fi network in a key-value DataStore, keyed by the SSID string and,
 * by default, held in encrypted shared preferences. Saving flattens a WifiConfiguration into JSON:
 * pre-shared key, hidden flag, subnet prefix length and, for static setups only, IP, gateway and
 * DNS list. Reading rebuilds a WifiConfiguration and applies the static settings only if every
 * part parses. Each of the three public mutators writes to the store and then re-reads all
 * entries, publishing the list on configuredNetworksFlow.
 */
package com.stripe.core.connectivity

import android.content.Context
import android.content.SharedPreferences
import android.net.LinkAddress
import android.net.wifi.WifiConfiguration
import androidx.core.content.edit
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.stripe.core.connectivity.WifiConfigurationUtilities.clearAdvancedInfo
import com.stripe.core.connectivity.WifiConfigurationUtilities.getConfigType
import com.stripe.core.connectivity.WifiConfigurationUtilities.getCurrentStaticIpConfigurationOrEmpty
import com.stripe.core.connectivity.WifiConfigurationUtilities.ipv4orNull
import com.stripe.core.connectivity.WifiConfigurationUtilities.setAdvancedInfo
import com.stripe.core.dagger.ForApplication
import java.net.Inet4Address
import java.net.InetAddress
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.json.JSONArray
import org.json.JSONObject

class WifiConfigurationStore(
    private val dataStore: DataStore
) {
    /**
     * Convenience constructor that backs the store with EncryptedPrefsDataStore; the primary
     * constructor accepts any DataStore.
     */
    constructor(@ForApplication context: Context) : this(EncryptedPrefsDataStore(context))

    companion object {
        private const val CurrentSerializationVersion = 0
        private const val SerializationVersion_JsonKey = "version"
        private const val PreSharedKey_JsonKey = "pre_shared_key"
        private const val HiddenNetwork_JsonKey = "hidden_key"
        private const val SHARED_PREFERENCES_NAME = "wifi_config_store"

        const val IpAddress_JsonKey = "ip_address"
        const val SubNetMask_JsonKey = "subnet_mask"
        const val Gateway_JsonKey = "gateway"
        const val DnsServers_JsonKey = "dns_servers"

        // optString returns an empty string for a missing key, so a missing, empty or
        // whitespace-only value all come back as null.
        private fun getStringFromJSON(json: JSONObject?, key: String): String? {
            return json?.optString(key)?.let { value ->
                if (value.isBlank()) {
                    null
                } else {
                    value
                }
            }
        }
    }

    /**
     * Rebuilds the whole list from storage rather than patching it, so the flow always mirrors
     * what the store holds after the write.
     */
    private fun emitConfiguredNetworks() {
        _configuredNetworksFlow.value = getConfiguredNetworks()
    }

    /**
     * Lazy, so the first full read of the store happens only when the flow is first used or a
     * mutator first emits.
     */
    private val _configuredNetworksFlow: MutableStateFlow<List<WifiConfiguration>> by lazy {
        MutableStateFlow(getConfiguredNetworks())
    }
    val configuredNetworksFlow: StateFlow<List<WifiConfiguration>> by lazy {
        _configuredNetworksFlow.asStateFlow()
    }

    /**
     * The stored key supplies the SSID, so it round-trips as the WifiSSID the caller passed in.
     */
    private fun fromJSON(wifiSSID: WifiSSID, json: JSONObject): WifiConfiguration? {
        val preSharedKey = json.optString(PreSharedKey_JsonKey) ?: return null
        val hiddenNetwork = json.optBoolean(HiddenNetwork_JsonKey, false)
        val version = json.optInt(SerializationVersion_JsonKey, CurrentSerializationVersion)

        val ipAddress = getIPAddress(json)
        val subnetMask = getSubnetMask(json)
        val gateway = getGateway(json)
        val dnsServers = getDnsServers(json)

        return WifiConfiguration().apply {
            SSID = wifiSSID.value
            this.preSharedKey = preSharedKey
            hiddenSSID = hiddenNetwork

            // Static settings apply only when IP, mask and gateway parse, at least one DNS server
            // parses and setAdvancedInfo reports success; otherwise advanced info is cleared,
            // which is also how DHCP records, stored without those keys, come back.
            if (ipAddress == null ||
                subnetMask == null ||
                gateway == null ||
                dnsServers.isEmpty() ||
                !setAdvancedInfo(
                    ipAddress = ipAddress,
                    subNetMask = subnetMask,
                    gateway = gateway,
                    dnsServers = dnsServers
                )
            ) {
                clearAdvancedInfo()
            }
        }
    }

    /**
     * Entries whose JSON is malformed are skipped rather than failing the whole list.
     */
    private fun getConfiguredNetworks() =
        mutableListOf<WifiConfiguration>().also {
            dataStore.getAllKeys().forEach { ssid ->
                getWifiConfiguration(WifiSSID(ssid))?.let { wifiConfig ->
                    it.add(wifiConfig)
                }
            }
        }

    private fun getJSONObject(wifiSSID: WifiSSID): JSONObject? {
        // Unparseable stored text is treated the same as a missing entry and yields null.
        return dataStore.getString(wifiSSID.value, null)?.let { jsonString: String ->
            runCatching {
                JSONObject(jsonString)
            }.getOrNull()
        }
    }

    private fun toJSON(wifiConfiguration: WifiConfiguration): JSONObject {
        return JSONObject().apply {
            val staticIpConfig = wifiConfiguration.getCurrentStaticIpConfigurationOrEmpty()
            val linkAddress: LinkAddress? = staticIpConfig.linkAddress

            put(SerializationVersion_JsonKey, CurrentSerializationVersion)
            put(PreSharedKey_JsonKey, wifiConfiguration.preSharedKey)
            put(HiddenNetwork_JsonKey, wifiConfiguration.hiddenSSID)
            // Stored as a prefix length, for example 24, and written for DHCP configurations as
            // well; 0 when there is no link address.
            put(SubNetMask_JsonKey, linkAddress?.prefixLength ?: 0)

            when (wifiConfiguration.getConfigType()) {
                WifiAdvancedConfig.DHCP -> {
                    // Putting null removes the key in org.json, so DHCP records carry no IP,
                    // gateway or DNS fields.
                    put(IpAddress_JsonKey, null)
                    put(Gateway_JsonKey, null)
                    put(DnsServers_JsonKey, null)
                }
                WifiAdvancedConfig.STATIC -> {
                    put(IpAddress_JsonKey, linkAddress?.address?.hostAddress)
                    put(Gateway_JsonKey, staticIpConfig.gateway?.hostAddress)
                    put(
                        DnsServers_JsonKey,
                        JSONArray(staticIpConfig.dnsServers.map {
                            it.hostAddress
                        })
                    )
                }
            }
        }
    }

    fun forgetWifiConfiguration(wifiConfiguration: WifiConfiguration) {
        // The key is the raw SSID field, matching the key that saveWifiConfiguration wrote.
        dataStore.removeString(wifiConfiguration.SSID)
        emitConfiguredNetworks()
    }

    fun getDnsServers(wifiSSID: WifiSSID): List<Inet4Address> = getDnsServers(getJSONObject(wifiSSID))

    fun getGateway(wifiSSID: WifiSSID): InetAddress? = getGateway(getJSONObject(wifiSSID))

    fun getIPAddress(wifiSSID: WifiSSID): Inet4Address? = getIPAddress(getJSONObject(wifiSSID))

    /**
     * Unlike the other lookups, this returns null when the SSID has no parseable record, instead
     * of decoding a default prefix.
     */
    fun getSubnetMask(wifiSSID: WifiSSID): InetAddress? =
        getJSONObject(wifiSSID)?.let { json -> getSubnetMask(json) }

    fun getWifiConfiguration(wifiSSID: WifiSSID): WifiConfiguration? {
        return getJSONObject(wifiSSID)?.let { json ->
            fromJSON(wifiSSID, json)
        }
    }

    fun removeAllEntries() {
        dataStore.removeAllEntries()
        emitConfiguredNetworks()
    }

    fun saveWifiConfiguration(wifiConfiguration: WifiConfiguration) {
        // Overwrites any earlier record for the same SSID.
        dataStore.putString(wifiConfiguration.SSID, toJSON(wifiConfiguration).toString())
        emitConfiguredNetworks()
    }

    private fun getDnsServers(json: JSONObject?): List<Inet4Address> {
        val result = mutableListOf<Inet4Address>()
        // A missing or non-array DNS field makes getJSONArray throw; the failure is caught and
        // yields an empty list.
        runCatching { json?.getJSONArray(DnsServers_JsonKey) }.getOrNull()?.let { jsonArray ->
            val max = jsonArray.length()
            for (i in 0..max) {
                // Each entry is parsed on its own, so one bad or unreadable entry is dropped
                // without losing the rest; stored values are address literals written by toJSON.
                val inetAddress = runCatching {
                    InetAddress.getByName(jsonArray.getString(i)).ipv4orNull()
                }.getOrNull()

                inetAddress?.let { result.add(it) }
            }
        }
        return result
    }

    private fun getGateway(json: JSONObject?) =
        getStringFromJSON(json, WifiConfigurationStore.Gateway_JsonKey)?.let { gateway ->
            runCatching { InetAddress.getByName(gateway).ipv4orNull() }.getOrNull()
        }

    private fun getIPAddress(json: JSONObject?) =
        getStringFromJSON(json, WifiConfigurationStore.IpAddress_JsonKey)?.let { ipAddress ->
            runCatching { InetAddress.getByName(ipAddress).ipv4orNull() }.getOrNull()
        }

    private fun getSubnetMask(json: JSONObject?) =
        SubnetMaskUtilities.prefixLengthToInetAddress(json?.optInt(SubNetMask_JsonKey) ?: 0)

    /**
     * Minimal string key-value storage needed by the store; keys are SSIDs and values are JSON
     * text.
     */
    interface DataStore {
        fun getString(key: String, defaultString: String?): String?
        fun putString(key: String, value: String?)
        fun removeString(key: String)
        fun getAllKeys(): Set<String>
        fun removeAllEntries()
    }

    class EncryptedPrefsDataStore(context: Context) : DataStore {
        /**
         * The master key that encrypts this store's keys and values is built from the application
         * Context.
         */
        private val masterKey: MasterKey = MasterKey.Builder(context)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()

        /**
         * Keys use AES256_SIV, which is deterministic, so the same SSID always maps to the same
         * encrypted key and lookups by key work; values use AES256_GCM.
         */
        private val sharedPreferences: SharedPreferences =
            EncryptedSharedPreferences.create(
                context,
                SHARED_PREFERENCES_NAME,
                masterKey,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )

        override fun getAllKeys(): Set<String> = sharedPreferences.all.keys

        override fun getString(key: String, defaultString: String?): String? {
            return sharedPreferences.getString(key, defaultString)
        }

        override fun putString(key: String, value: String?) =
            sharedPreferences.edit {
                putString(key, value)
            }

        override fun removeAllEntries() = sharedPreferences.edit { clear() }

        override fun removeString(key: String) = sharedPreferences.edit { remove(key) }
    }
}
