package com.stripe.stripeterminal.internal.common.adapter

import com.stripe.stripeterminal.external.models.Reader

/**
 * Passes the discovered readers to the operation's listener and reports any failure to the adapter.
 */
internal inline fun notifyDiscoveredReaders(
    operation: BbposUsbAdapterLegacy.DiscoverUsbReadersOperation,
    returnList: List<Reader>,
    adapter: BbposUsbAdapterLegacy
) {
    try {
        operation.listener.onUpdateDiscoveredReaders(returnList)
    } catch (e: Exception) {
        // A throwing listener is reported rather than rethrown, so it does not end discovery.
        adapter.onUnexpectedFailure(e)
    }
}
