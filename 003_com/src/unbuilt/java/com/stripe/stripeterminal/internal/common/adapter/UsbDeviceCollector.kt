/*
 * Unwraps each incoming value, which must be a USB reader or the cast throws, and forwards its USB
 * device downstream, dropping readers that have no device.
 */
package com.stripe.stripeterminal.internal.common.adapter

import android.hardware.usb.UsbDevice
import com.stripe.core.hardware.Reader
import kotlinx.coroutines.flow.FlowCollector

class UsbDeviceCollector<T>(
    private val collector: FlowCollector<UsbDevice>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        (value as Reader.UsbReader).device?.let { device -> collector.emit(device) }
    }
}
