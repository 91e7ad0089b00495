package com.stripe.stripeterminal.internal.common.adapter

import android.hardware.usb.UsbDevice
import kotlinx.coroutines.flow.FlowCollector

class DeviceNameCollector<T>(
    private val collector: FlowCollector<String?>,
    private val operation: BbposUsbAdapterLegacy.DiscoverUsbReadersOperation,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Each value must be a UsbDevice or the cast throws; a null name is still passed
        // downstream.
        val deviceName = operation.getDeviceName(value as UsbDevice)
        collector.emit(deviceName)
    }
}
