/*
 * Asks the reader for its device information and emits the USB device paired with the first
 * ReaderInfo that arrives.
 */
package com.stripe.stripeterminal.internal.common.adapter

import android.hardware.usb.UsbDevice
import com.stripe.core.hardware.status.ReaderInfo
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking

internal suspend fun ProducerScope<Pair<UsbDevice, ReaderInfo>>.getUsbDeviceInfo(
    legacy: BbposUsbAdapterLegacy,
    usbDevice: UsbDevice
) {
    // Subscribing first means a reply to the request below cannot arrive unheard.
    val subscription =
        legacy.readerStatusListener.readerInfoObservable.subscribe { readerInfo ->
            trySendBlocking(usbDevice to readerInfo)
            // Closing after one value ends the flow, so later info events are ignored.
            close()
        }

    legacy.deviceController.getDeviceInfo()

    awaitClose {
        subscription.dispose()
    }
}
