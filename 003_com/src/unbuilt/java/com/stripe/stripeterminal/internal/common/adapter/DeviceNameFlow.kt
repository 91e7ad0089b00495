package com.stripe.stripeterminal.internal.common.adapter

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DeviceNameFlow(
    private val upstream: Flow<Any?>,
    private val operation: BbposUsbAdapterLegacy.DiscoverUsbReadersOperation,
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        // Each collection of this flow wraps the collector afresh, mapping upstream values to
        // device names one by one.
        upstream.collect(DeviceNameCollector(collector, operation))
    }
}
