/*
 * Completes a caller suspended on a USB device by resuming its continuation with that device; a
 * continuation may be resumed only once.
 */
package com.stripe.stripeterminal.internal.common.adapter

import android.hardware.usb.UsbDevice
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal fun resumeWithUsbDevice(
    continuation: Continuation<UsbDevice>,
    device: UsbDevice
) {
    continuation.resume(device)
}
