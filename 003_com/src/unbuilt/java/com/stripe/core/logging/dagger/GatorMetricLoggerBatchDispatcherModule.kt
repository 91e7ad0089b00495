/*
 * Builds the ProxyEventPb metric BatchDispatcher from a collector, a scheduler and the dispatcher
 * bound to the Gator qualifier.
 */
package com.stripe.core.logging.dagger

import com.stripe.core.batchdispatcher.BatchDispatcher
import com.stripe.core.batchdispatcher.Collector
import com.stripe.core.batchdispatcher.Dispatcher
import com.stripe.core.batchdispatcher.Scheduler
import com.stripe.core.dagger.Gator
import com.stripe.proto.api.gator.ProxyEventPb

class GatorMetricLoggerBatchDispatcherModule {
    fun provideBatchDispatcher(
        collector: Collector<ProxyEventPb>,
        @Gator dispatcher: Dispatcher<ProxyEventPb>,
        scheduler: Scheduler
    ): BatchDispatcher<ProxyEventPb> {
        return BatchDispatcher(collector, dispatcher, scheduler)
    }
}
