/*
 * Builds the ProxySpanPb trace BatchDispatcher from a collector, a scheduler and the dispatcher
 * bound to the Gator qualifier.
 */
package com.stripe.core.logging.dagger

import com.stripe.core.batchdispatcher.BatchDispatcher
import com.stripe.core.batchdispatcher.Collector
import com.stripe.core.batchdispatcher.Dispatcher
import com.stripe.core.batchdispatcher.Scheduler
import com.stripe.core.dagger.Gator
import com.stripe.proto.api.gator.ProxySpanPb

class GatorTraceLoggerBatchDispatcherModule {
    fun provideBatchDispatcher(
        collector: Collector<ProxySpanPb>,
        @Gator dispatcher: Dispatcher<ProxySpanPb>,
        scheduler: Scheduler
    ): BatchDispatcher<ProxySpanPb> {
        return BatchDispatcher(collector, dispatcher, scheduler)
    }
}
