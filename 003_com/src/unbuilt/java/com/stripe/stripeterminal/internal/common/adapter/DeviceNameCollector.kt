package com.stripe.stripeterminal.internal.common.adapter

import android.hardware.usb.UsbDevice
import com.stripe.core.hardware.status.ReaderInfo
import kotlinx.coroutines.flow.FlowCollector

class DeviceNameCollector<T>(
    private val collector: FlowCollector<Pair<UsbDevice, ReaderInfo>>,
    private val operation: BbposUsbAdapterLegacy.DiscoverUsbReadersOperation,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Each value must be a UsbDevice or the cast throws; the device name is the device paired
        // with its reader info.
        val deviceName = operation.getDeviceName(value as UsbDevice)
        collector.emit(deviceName)
    }
}
