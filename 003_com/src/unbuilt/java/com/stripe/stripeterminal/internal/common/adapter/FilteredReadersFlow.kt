package com.stripe.stripeterminal.internal.common.adapter

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that drops readers whose serial starts with a prefix of an unsupported USB device type.
 */
internal class FilteredReadersFlow<T>(private val upstream: Flow<T>) : Flow<T> {
    /**
     * Filtering happens per emission, so nothing upstream is buffered or collected early.
     */
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(SupportedReaderCollector(collector))
    }
}
