/*
 * Connects to a USB reader as a one-shot channel producer that emits the device when the reader
 * reports a connection, then closes.
 */
package com.stripe.stripeterminal.internal.common.adapter

import android.hardware.usb.UsbDevice
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking

internal suspend fun ProducerScope<UsbDevice>.connectUsbDevice(
    legacy: BbposUsbAdapterLegacy,
    usbDevice: UsbDevice
) {
    // The subscription is made before the USB start so that an early connect event is not missed.
    val connectSubscription = legacy.readerStatusListener.readerConnectObservable.subscribe { _ ->
        trySendBlocking(usbDevice)
        close()
    }

    legacy.deviceController.startUsbWithDeviceName(usbDevice.deviceName)

    // Runs when the channel closes or the collector cancels, and ends the subscription either way.
    awaitClose {
        connectSubscription.dispose()
    }
}
