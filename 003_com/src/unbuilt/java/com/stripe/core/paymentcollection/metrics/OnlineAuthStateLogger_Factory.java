package com.stripe.core.paymentcollection.metrics;

import dp.d_2;

import tr.a_2;

/**
 * Makes an OnlineAuthStateLogger from a StageEventLogger. get() fetches it from the single stored
 * source, casts it and passes it to newInstance, so each call returns a new logger.
 */
public final class OnlineAuthStateLogger_Factory implements d_2 {
    private final a_2 stageEventLoggerProvider;

    public OnlineAuthStateLogger_Factory(a_2 provider) {
        this.stageEventLoggerProvider = provider;
    }

    @Override
    public OnlineAuthStateLogger get() {
        // A ClassCastException here means the source does not yield a StageEventLogger.
        return newInstance((StageEventLogger) this.stageEventLoggerProvider.get());
    }

    public static OnlineAuthStateLogger_Factory create(a_2 provider) {
        return new OnlineAuthStateLogger_Factory(provider);
    }

    public static OnlineAuthStateLogger newInstance(StageEventLogger stageEventLogger) {
        return new OnlineAuthStateLogger(stageEventLogger);
    }
}
