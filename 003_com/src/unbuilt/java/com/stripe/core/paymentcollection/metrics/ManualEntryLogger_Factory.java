package com.stripe.core.paymentcollection.metrics;

import com.stripe.core.logging.HealthLoggerBuilder;

import dp.d_2;

import tr.a_2;

/**
 * Creates a ManualEntryLogger from a HealthLoggerBuilder and an EndToEndEventLogger, both fetched
 * from stored sources on each get() and passed through newInstance to the constructor. The result
 * can satisfy the logger slot of the manual-entry state machine only if ManualEntryLogger
 * implements ManualEntryLoggerInterface.
 */
public final class ManualEntryLogger_Factory implements d_2 {
    private final a_2 endToEndEventLoggerProvider;
    private final a_2 healthLoggerBuilderProvider;

    /**
     * provider supplies the HealthLoggerBuilder and provider2 the EndToEndEventLogger, the reverse
     * of the field declaration order.
     */
    public ManualEntryLogger_Factory(a_2 provider, a_2 provider2) {
        this.healthLoggerBuilderProvider = provider;
        this.endToEndEventLoggerProvider = provider2;
    }

    @Override
    public ManualEntryLogger get() {
        // The builder is fetched before the end-to-end logger. Each call constructs a new
        // ManualEntryLogger, and a source of the wrong type fails here.
        return newInstance((HealthLoggerBuilder) this.healthLoggerBuilderProvider.get(), (EndToEndEventLogger) this.endToEndEventLoggerProvider.get());
    }

    public static ManualEntryLogger_Factory create(a_2 provider, a_2 provider2) {
        return new ManualEntryLogger_Factory(provider, provider2);
    }

    public static ManualEntryLogger newInstance(HealthLoggerBuilder healthLoggerBuilder, EndToEndEventLogger endToEndEventLogger) {
        return new ManualEntryLogger(healthLoggerBuilder, endToEndEventLogger);
    }
}
