/*
 * Fails a caller suspended on a USB device with a USB_PERMISSION_DENIED TerminalException, so it
 * resumes by throwing instead of getting a device.
 */
package com.stripe.stripeterminal.internal.common.adapter

import android.hardware.usb.UsbDevice
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.external.models.TerminalException.TerminalErrorCode
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

internal fun denyUsbPermission(continuation: Continuation<UsbDevice>) {
    // The continuation must not already have been resumed, or this call throws.
    continuation.resumeWithException(
        TerminalException(
            TerminalErrorCode.USB_PERMISSION_DENIED,
            "You must grant Terminal SDK permission to connect to USB reader."
        )
    )
}
