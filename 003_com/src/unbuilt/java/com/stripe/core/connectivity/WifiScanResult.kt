/*
 * Pairs a scanned network's SSID, security type and signal strength with the platform ScanResult
 * it came from, and makes the pair Parcelable. The two enums are written by name, and
 * createFromParcel reads the four fields in exactly the order writeToParcel writes them. An
 * unknown enum name or a null read throws instead of producing a partial object.
 */
package com.stripe.core.connectivity

import android.net.wifi.ScanResult
import android.os.Parcel
import android.os.Parcelable

data class WifiScanResult(
    val ssid: WifiSSID,
    val security: WifiSecurity,
    val signalStrength: SignalStrength,
    val originalScanResult: ScanResult,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        ssid.writeToParcel(parcel, flags)
        parcel.writeString(security.name)
        parcel.writeString(signalStrength.name)
        parcel.writeParcelable(originalScanResult, flags)
    }

    companion object CREATOR : Parcelable.Creator<WifiScanResult> {
        override fun createFromParcel(parcel: Parcel) = WifiScanResult(
            WifiSSID.CREATOR.createFromParcel(parcel),
            WifiSecurity.valueOf(parcel.readString()!!),
            SignalStrength.valueOf(parcel.readString()!!),
            parcel.readParcelable(WifiScanResult::class.java.classLoader)!!
        )

        override fun newArray(i: Int): Array<WifiScanResult?> {
            return arrayOfNulls(i)
        }
    }
}
