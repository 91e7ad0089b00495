/*
 * Builds the BatchDispatcher for ProxySpanPb trace spans from a collector, a scheduler and the
 * dispatcher bound to the ClientLogger qualifier.
 */
package com.stripe.core.logging.dagger

import com.stripe.core.batchdispatcher.BatchDispatcher
import com.stripe.core.batchdispatcher.Collector
import com.stripe.core.batchdispatcher.Dispatcher
import com.stripe.core.batchdispatcher.Scheduler
import com.stripe.core.dagger.ClientLogger
import com.stripe.proto.api.gator.ProxySpanPb

object ClientLoggerTraceLoggerBatchDispatcherModule {
    fun provideBatchDispatcher(
        collector: Collector<ProxySpanPb>,
        @ClientLogger dispatcher: Dispatcher<ProxySpanPb>,
        scheduler: Scheduler
    ): BatchDispatcher<ProxySpanPb> {
        return BatchDispatcher(collector, dispatcher, scheduler)
    }
}
