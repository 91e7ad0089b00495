/*
 * Builds the BatchDispatcher for ProxyEventPb metric events from a collector, a scheduler and the
 * dispatcher bound to the ClientLogger qualifier.
 */
package com.stripe.core.logging.dagger

import com.stripe.core.batchdispatcher.BatchDispatcher
import com.stripe.core.batchdispatcher.Collector
import com.stripe.core.batchdispatcher.Dispatcher
import com.stripe.core.batchdispatcher.Scheduler
import com.stripe.core.dagger.ClientLogger
import com.stripe.proto.api.gator.ProxyEventPb

object ClientLoggerMetricLoggerBatchDispatcherModule {
    fun provideBatchDispatcher(
        collector: Collector<ProxyEventPb>,
        @ClientLogger dispatcher: Dispatcher<ProxyEventPb>,
        scheduler: Scheduler
    ): BatchDispatcher<ProxyEventPb> {
        return BatchDispatcher(collector, dispatcher, scheduler)
    }
}
