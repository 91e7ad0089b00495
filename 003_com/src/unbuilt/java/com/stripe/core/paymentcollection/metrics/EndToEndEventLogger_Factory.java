/*
 * Builds an EndToEndEventLogger from a HealthLoggerBuilder and a Clock. get() fetches one value
 * from each stored source, casts it and passes both to newInstance, giving a new logger per call.
 * The Clock source is what a caller swaps to control the time the logger sees.
 */
package com.stripe.core.paymentcollection.metrics;

import com.stripe.core.logging.HealthLoggerBuilder;
import com.stripe.core.time.Clock;

import dp.d_2;

import tr.a_2;

public final class EndToEndEventLogger_Factory implements d_2 {
    private final a_2 clockProvider;
    private final a_2 healthLoggerBuilderProvider;

    /**
     * Order matters: provider must supply the HealthLoggerBuilder and provider2 the Clock, the
     * reverse of the field declaration order above.
     */
    public EndToEndEventLogger_Factory(a_2 provider, a_2 provider2) {
        this.healthLoggerBuilderProvider = provider;
        this.clockProvider = provider2;
    }

    @Override
    public EndToEndEventLogger get() {
        // The builder source is queried before the clock source; if the two sources are swapped,
        // the first cast throws ClassCastException.
        return newInstance((HealthLoggerBuilder) this.healthLoggerBuilderProvider.get(), (Clock) this.clockProvider.get());
    }

    public static EndToEndEventLogger_Factory create(a_2 provider, a_2 provider2) {
        return new EndToEndEventLogger_Factory(provider, provider2);
    }

    public static EndToEndEventLogger newInstance(HealthLoggerBuilder healthLoggerBuilder, Clock clock) {
        return new EndToEndEventLogger(healthLoggerBuilder, clock);
    }
}
