/*
 * Bundles five metric loggers into one EventLoggers object: end-to-end, stage, discrete,
 * online-auth-state and tipping. get() asks each of the five sources once, casts each result to
 * its logger type and passes them to newInstance in the constructor's order. Several of these
 * loggers are themselves built around an EndToEndEventLogger. Whether that is the same object as
 * the one passed here depends only on what the sources return, since nothing in this factory links
 * them.
 */
package com.stripe.core.paymentcollection.metrics;

import dp.d_2;

import tr.a_2;

public final class EventLoggers_Factory implements d_2 {
    private final a_2 discreteEventLoggerProvider;
    private final a_2 endToEndEventLoggerProvider;
    private final a_2 onlineAuthStateLoggerProvider;
    private final a_2 stageEventLoggerProvider;
    private final a_2 tippingLoggerProvider;

    /**
     * Positional mapping: provider end-to-end, provider2 stage, provider3 discrete, provider4
     * online-auth-state, provider5 tipping. This does not follow the alphabetical field order.
     */
    public EventLoggers_Factory(a_2 provider, a_2 provider2, a_2 provider3, a_2 provider4, a_2 provider5) {
        this.endToEndEventLoggerProvider = provider;
        this.stageEventLoggerProvider = provider2;
        this.discreteEventLoggerProvider = provider3;
        this.onlineAuthStateLoggerProvider = provider4;
        this.tippingLoggerProvider = provider5;
    }

    @Override
    public EventLoggers get() {
        // Evaluation runs left to right, so the end-to-end source is asked first and the tipping
        // source last. A source in the wrong slot fails its cast with ClassCastException. A new
        // EventLoggers is made per call.
        return newInstance((EndToEndEventLogger) this.endToEndEventLoggerProvider.get(), (StageEventLogger) this.stageEventLoggerProvider.get(), (DiscreteEventLogger) this.discreteEventLoggerProvider.get(), (OnlineAuthStateLogger) this.onlineAuthStateLoggerProvider.get(), (TippingLogger) this.tippingLoggerProvider.get());
    }

    public static EventLoggers_Factory create(a_2 provider, a_2 provider2, a_2 provider3, a_2 provider4, a_2 provider5) {
        return new EventLoggers_Factory(provider, provider2, provider3, provider4, provider5);
    }

    public static EventLoggers newInstance(EndToEndEventLogger endToEndEventLogger, StageEventLogger stageEventLogger, DiscreteEventLogger discreteEventLogger, OnlineAuthStateLogger onlineAuthStateLogger, TippingLogger tippingLogger) {
        return new EventLoggers(endToEndEventLogger, stageEventLogger, discreteEventLogger, onlineAuthStateLogger, tippingLogger);
    }
}
