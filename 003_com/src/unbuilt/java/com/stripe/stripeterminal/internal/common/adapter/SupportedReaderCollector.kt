package com.stripe.stripeterminal.internal.common.adapter

import android.hardware.usb.UsbDevice
import com.stripe.core.hardware.status.ReaderInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that passes on a reader only if its serial matches no unsupported USB device type.
 */
internal class SupportedReaderCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Unchecked cast: each value must be a Pair of UsbDevice and ReaderInfo, or this throws.
        val (_, readerInfo) = value as Pair<UsbDevice, ReaderInfo>
        val serial = readerInfo.serial
        // A null serial matches no prefix, so such readers are passed on.
        val isUnsupportedDevice = BbposUsbAdapterLegacy.UNSUPPORTED_USB_DEVICE_TYPE.any { deviceType ->
            deviceType.serialPrefixes.any { serial?.startsWith(it) == true }
        }
        // Unsupported readers are dropped silently; the flow keeps going.
        if (isUnsupportedDevice) return

        downstream.emit(value)
    }
}
