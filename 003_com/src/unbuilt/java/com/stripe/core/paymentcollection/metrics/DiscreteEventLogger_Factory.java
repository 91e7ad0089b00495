/*
 * Creates a DiscreteEventLogger from a HealthLoggerBuilder, which get() fetches from the single
 * stored source and casts before handing it to newInstance. Each call yields a new logger.
 */
package com.stripe.core.paymentcollection.metrics;

import com.stripe.core.logging.HealthLoggerBuilder;

import dp.d_2;

import tr.a_2;

public final class DiscreteEventLogger_Factory implements d_2 {
    private final a_2 healthLoggerBuilderProvider;

    public DiscreteEventLogger_Factory(a_2 provider) {
        this.healthLoggerBuilderProvider = provider;
    }

    @Override
    public DiscreteEventLogger get() {
        // A source that returns something other than a HealthLoggerBuilder causes a
        // ClassCastException here.
        return newInstance((HealthLoggerBuilder) this.healthLoggerBuilderProvider.get());
    }

    public static DiscreteEventLogger_Factory create(a_2 provider) {
        return new DiscreteEventLogger_Factory(provider);
    }

    public static DiscreteEventLogger newInstance(HealthLoggerBuilder healthLoggerBuilder) {
        return new DiscreteEventLogger(healthLoggerBuilder);
    }
}
