/*
 * Suspends until the current discovery job finishes.
 */
package com.stripe.stripeterminal.internal.common.adapter

internal suspend fun BbposUsbAdapterLegacy.DiscoverUsbReadersOperation.cancelDiscoveryJob() {
    // A null job returns at once, with nothing to wait for.
    discoveryJob?.join() ?: return
}
