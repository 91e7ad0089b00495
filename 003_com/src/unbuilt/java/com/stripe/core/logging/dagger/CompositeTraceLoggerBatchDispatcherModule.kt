/*
 * Builds the span BatchDispatcher around a CompositeDispatcher that receives both the ClientLogger
 * and Gator span dispatchers plus the feature flags repository.
 */
package com.stripe.core.logging.dagger

import com.stripe.core.batchdispatcher.BatchDispatcher
import com.stripe.core.batchdispatcher.Collector
import com.stripe.core.batchdispatcher.Dispatcher
import com.stripe.core.batchdispatcher.Scheduler
import com.stripe.core.dagger.ClientLogger
import com.stripe.core.dagger.Gator
import com.stripe.core.featureflag.FeatureFlagsRepository
import com.stripe.core.logging.CompositeDispatcher
import com.stripe.proto.api.gator.ProxySpanPb

object CompositeTraceLoggerBatchDispatcherModule {
    /**
     * Returns the same BatchDispatcher<ProxySpanPb> type as the ClientLogger and Gator trace
     * modules, so a graph installs only one of these three; clientLogger is passed to
     * CompositeDispatcher before gator.
     */
    fun providesBatchDispatcher(
        collector: Collector<ProxySpanPb>,
        @Gator gator: Dispatcher<ProxySpanPb>,
        @ClientLogger clientLogger: Dispatcher<ProxySpanPb>,
        scheduler: Scheduler,
        flagsRepository: FeatureFlagsRepository
    ): BatchDispatcher<ProxySpanPb> {
        return BatchDispatcher(
            collector,
            CompositeDispatcher(clientLogger, gator, flagsRepository),
            scheduler
        )
    }
}
