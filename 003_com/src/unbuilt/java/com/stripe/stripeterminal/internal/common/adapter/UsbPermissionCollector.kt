/*
 * Receives USB devices and emits, for each one, the operation's checkUsbPermission result to the
 * downstream collector.
 */
package com.stripe.stripeterminal.internal.common.adapter

import android.hardware.usb.UsbDevice
import kotlinx.coroutines.flow.FlowCollector

internal class UsbPermissionCollector<R>(
    private val downstream: FlowCollector<R>,
    private val operation: BbposUsbAdapterLegacy.DiscoverUsbReadersOperation
) : FlowCollector<UsbDevice> {
    override suspend fun emit(value: UsbDevice) {
        // The check runs once per device, in arrival order, before anything reaches the downstream
        // collector.
        val emission = operation.checkUsbPermission(value)
        downstream.emit(emission as R)
    }
}
