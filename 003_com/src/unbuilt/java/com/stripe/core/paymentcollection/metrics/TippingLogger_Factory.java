package com.stripe.core.paymentcollection.metrics;

import com.stripe.core.logging.HealthLoggerBuilder;

import dp.d_2;

import tr.a_2;

/**
 * Produces a TippingLogger from a HealthLoggerBuilder and an EndToEndEventLogger. get() fetches
 * both from their stored sources, casts them and passes them through newInstance to the
 * constructor, giving a new logger per call.
 */
public final class TippingLogger_Factory implements d_2 {
    private final a_2 endToEndEventLoggerProvider;
    private final a_2 healthLoggerBuilderProvider;

    /**
     * First argument is the HealthLoggerBuilder source and second the EndToEndEventLogger source,
     * matching newInstance rather than the field declaration order.
     */
    public TippingLogger_Factory(a_2 provider, a_2 provider2) {
        this.healthLoggerBuilderProvider = provider;
        this.endToEndEventLoggerProvider = provider2;
    }

    @Override
    public TippingLogger get() {
        // Nothing is cached, so both sources are asked again on each call, and a miswired source
        // fails with ClassCastException at this point.
        return newInstance((HealthLoggerBuilder) this.healthLoggerBuilderProvider.get(), (EndToEndEventLogger) this.endToEndEventLoggerProvider.get());
    }

    public static TippingLogger_Factory create(a_2 provider, a_2 provider2) {
        return new TippingLogger_Factory(provider, provider2);
    }

    public static TippingLogger newInstance(HealthLoggerBuilder healthLoggerBuilder, EndToEndEventLogger endToEndEventLogger) {
        return new TippingLogger(healthLoggerBuilder, endToEndEventLogger);
    }
}
