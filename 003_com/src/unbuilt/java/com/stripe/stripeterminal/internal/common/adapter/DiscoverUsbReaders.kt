/*
 * Turns a list of USB readers into reader models and hands them to the legacy adapter. Readers
 * pass through a chain of wrapping flows: each reader gives its USB device, the devices go through
 * UsbPermissionFlow, DeviceNameFlow pairs each device with its reader info, and
 * FilteredReadersFlow comes last, before everything is collected into a list. Locations are
 * fetched in one batch by serial. Terminal errors and unexpected errors go to the adapter's
 * failure callbacks and end discovery, cancellation is logged and rethrown, and results are
 * reported only if the operation wasn't cancelled.
 */
package com.stripe.stripeterminal.internal.common.adapter

import android.hardware.usb.UsbDevice
import com.stripe.core.hardware.Reader
import com.stripe.stripeterminal.external.models.LocationStatus
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.internal.common.makers.DeviceTypeMaker
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.discoverUsbReaders(
    usbReaders: List<Reader.UsbReader>,
    operation: BbposUsbAdapterLegacy.DiscoverUsbReadersOperation,
    defaultScope: CoroutineScope,
    legacy: BbposUsbAdapterLegacy,
) {
    // Stays empty when there are no USB readers, so an empty list is still reported unless the
    // operation was cancelled.
    var readers: List<com.stripe.stripeterminal.external.models.Reader> = emptyList()
    if (usbReaders.isNotEmpty()) {
        try {
            // stop the whole discovery scope as soon as the operation gets cancelled
            val usbDevices = usbReaders.asFlow().cancellable()
                .let(::UsbDeviceFlow)
                .onEach { if (operation.isCancelled) cancel() }

            // Each stage wraps the previous flow, and toList drives the whole chain, so devices go
            // through one at a time in order and the result holds pairs of device and reader info.
            val filteredReadersList = usbDevices
                .let { UsbPermissionFlow<UsbDevice>(it, operation) }
                .let { DeviceNameFlow(it, operation) }
                .let { FilteredReadersFlow(it) }
                .toList()

            // don't fetch any locations if `filteredReadersList` is empty
            if (filteredReadersList.isNotEmpty()) {
                BbposUsbAdapterLegacy.LOGGER.d("readersWithDeviceInfo = $filteredReadersList")

                // Reader infos with no serial are left out of the lookup, and the result is
                // indexed by serial below.
                val locations = filteredReadersList
                    .mapNotNull { pair -> pair.second.serial }
                    .let { serialNumbers -> legacy.getLocationsForDiscovery(serialNumbers) }

                // Each pair must carry a serial, or the non-null assertion throws and the generic
                // Exception branch handles it; the location status is SET only when the lookup has
                // an entry for that serial.
                readers = filteredReadersList.map { readerWithDeviceInfo ->
                    readerWithDeviceInfo.second.let { reader ->
                        com.stripe.stripeterminal.external.models.Reader(
                            deviceType = DeviceTypeMaker.fromSerial(reader.serial!!),
                            location = locations[reader.serial],
                            locationStatus = if (locations[reader.serial] == null) LocationStatus.NOT_SET else LocationStatus.SET,
                            readerInfo = reader,
                            device = readerWithDeviceInfo.first,
                        )
                    }
                }
            }
        } catch (e: TerminalException) {
            // Terminal errors go to the adapter, and discovery returns without reporting any
            // readers.
            legacy.onFailure(e)
            return
        } catch (e: CancellationException) {
            // This branch must come before the generic Exception catch, since cancellation is also
            // an Exception; rethrowing lets coroutine cancellation propagate.
            legacy.logger.w(e, "DiscoverReaders was canceled by the user")
            throw e
        } catch (e: Exception) {
            legacy.onUnexpectedFailure(e)
            return
        }
    }
    // Reporting is launched in defaultScope rather than this scope and is skipped when the
    // operation was cancelled.
    if (!operation.isCancelled) {
        defaultScope.launch { notifyDiscoveredReaders(operation, readers, legacy) }
    }
}
