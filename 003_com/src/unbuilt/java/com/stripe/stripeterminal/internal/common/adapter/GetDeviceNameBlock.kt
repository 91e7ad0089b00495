package com.stripe.stripeterminal.internal.common.adapter

import android.hardware.usb.UsbDevice
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * Connects to the USB device and returns the first device info it reports.
 * The device is always disconnected afterwards, whether this succeeds or fails.
 */
internal suspend inline fun CoroutineScope.getDeviceNameBlock(
    operation: BbposUsbAdapterLegacy.DiscoverUsbReadersOperation,
    device: UsbDevice,
    adapter: BbposUsbAdapterLegacy
): Pair<*, *> {
    try {
        // Connect first, then read the device info from the reader.
        operation.connect(device).collect()
        // Only the first device info is taken; first() cancels the flow after it and throws
        // NoSuchElementException if none arrives.
        return operation.getDeviceInfo(device).first()
    } finally {
        // While the scope is still active, disconnect without being cancelled;
        // otherwise disconnect directly.
        if (isActive) {
            // NonCancellable lets the suspending disconnect finish even if cancellation arrives
            // during cleanup.
            withContext(NonCancellable) {
                operation.disconnect().collect()
            }
        } else {
            // Once the scope is inactive, suspending calls would throw, so the non-suspending
            // disconnect is used.
            adapter.logger.i("disconnectUnsafe()")
            operation.disconnectUnsafe()
        }
    }
}
