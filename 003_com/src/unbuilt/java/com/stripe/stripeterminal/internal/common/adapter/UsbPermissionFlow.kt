/*
 * Cold flow: upstream devices are read only while this flow is being collected, and each new
 * collection repeats the permission checks.
 */
package com.stripe.stripeterminal.internal.common.adapter

import android.hardware.usb.UsbDevice
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that maps each USB device to the result of
 * [BbposUsbAdapterLegacy.DiscoverUsbReadersOperation.checkUsbPermission].
 */
internal class UsbPermissionFlow<R>(
    private val upstream: Flow<UsbDevice>,
    private val operation: BbposUsbAdapterLegacy.DiscoverUsbReadersOperation
) : Flow<R> {
    override suspend fun collect(collector: FlowCollector<R>) {
        // Collection is delegated directly, so upstream completion and errors pass straight
        // through to the caller.
        upstream.collect(UsbPermissionCollector(collector, operation))
    }
}
