/*
 * Builds MetricLogger instances from two a_2 sources: get() reads a batch dispatcher and a clock
 * from them and passes both to newInstance(). A new logger comes out of every call.
 */
package com.stripe.core.logging;

import com.stripe.core.batchdispatcher.BatchDispatcher;
import com.stripe.core.time.Clock;
import com.stripe.proto.api.gator.ProxyEventPb;

import dp.d_2;

import tr.a_2;

public final class MetricLogger_Factory implements d_2 {
    private final a_2 batchDispatcherProvider;
    private final a_2 clockProvider;

    public MetricLogger_Factory(a_2 provider, a_2 provider2) {
        this.batchDispatcherProvider = provider;
        this.clockProvider = provider2;
    }

    public static MetricLogger_Factory create(a_2 provider, a_2 provider2) {
        return new MetricLogger_Factory(provider, provider2);
    }

    /**
     * The dispatcher's element type is ProxyEventPb here; get() passes it in with a raw cast, so
     * that type is not checked when the value is read.
     */
    public static MetricLogger newInstance(BatchDispatcher<ProxyEventPb> batchDispatcher, Clock clock) {
        return new MetricLogger(batchDispatcher, clock);
    }

    @Override
    public MetricLogger get() {
        // Provider order matters: the first holds the dispatcher and the second the clock, as set
        // in the constructor.
        return newInstance((BatchDispatcher) this.batchDispatcherProvider.get(), (Clock) this.clockProvider.get());
    }
}
