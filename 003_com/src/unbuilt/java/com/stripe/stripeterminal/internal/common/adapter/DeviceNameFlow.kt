package com.stripe.stripeterminal.internal.common.adapter

import android.hardware.usb.UsbDevice
import com.stripe.core.hardware.status.ReaderInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DeviceNameFlow(
    private val upstream: Flow<Any?>,
    private val operation: BbposUsbAdapterLegacy.DiscoverUsbReadersOperation,
) : Flow<Pair<UsbDevice, ReaderInfo>> {
    override suspend fun collect(collector: FlowCollector<Pair<UsbDevice, ReaderInfo>>) {
        // Each collection of this flow wraps the collector afresh, mapping upstream values to
        // device name pairs of device and reader info one by one.
        upstream.collect(DeviceNameCollector(collector, operation))
    }
}
