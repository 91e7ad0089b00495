/*
 * Creates TraceLogger instances from two a_2 sources, a batch dispatcher and a clock, which get()
 * reads and hands to newInstance(). Each call returns a new logger.
 */
package com.stripe.core.logging;

import com.stripe.core.batchdispatcher.BatchDispatcher;
import com.stripe.core.time.Clock;
import com.stripe.proto.api.gator.ProxySpanPb;

import dp.d_2;

import tr.a_2;

public final class TraceLogger_Factory implements d_2 {
    private final a_2 batchDispatcherProvider;
    private final a_2 clockProvider;

    public TraceLogger_Factory(a_2 provider, a_2 provider2) {
        this.batchDispatcherProvider = provider;
        this.clockProvider = provider2;
    }

    public static TraceLogger_Factory create(a_2 provider, a_2 provider2) {
        return new TraceLogger_Factory(provider, provider2);
    }

    /**
     * The dispatcher must carry ProxySpanPb elements, but get() uses a raw cast, so its element
     * type is not checked at that point.
     */
    public static TraceLogger newInstance(BatchDispatcher<ProxySpanPb> batchDispatcher, Clock clock) {
        return new TraceLogger(batchDispatcher, clock);
    }

    @Override
    public TraceLogger get() {
        // The first stored source must yield the dispatcher and the second the clock, or a cast
        // fails here.
        return newInstance((BatchDispatcher) this.batchDispatcherProvider.get(), (Clock) this.clockProvider.get());
    }
}
