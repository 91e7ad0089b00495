/*
 * Adapts a flow of USB readers into a flow of their USB devices, wrapping the collector anew on
 * each collection, so readers without a device emit nothing.
 */
package com.stripe.stripeterminal.internal.common.adapter

import android.hardware.usb.UsbDevice
import com.stripe.core.hardware.Reader
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UsbDeviceFlow(
    private val upstream: Flow<Reader.UsbReader>,
) : Flow<UsbDevice> {
    override suspend fun collect(collector: FlowCollector<UsbDevice>) {
        upstream.collect(UsbDeviceCollector(collector))
    }
}
