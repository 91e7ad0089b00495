/*
 * Creates ReaderManagementHandler instances from four a_2 sources, held in the order scheduler,
 * reactive listener, management controller and health logger builder. Each get() calls get() on
 * all four, casts the values to e_2, ReactiveReaderManagementListener, ReaderManagementController
 * and HealthLoggerBuilder, and passes them to newInstance(). Every call builds a new handler.
 */
package com.stripe.core.hardware.reactive.management;

import com.stripe.core.hardware.ReaderManagementController;
import com.stripe.core.logging.HealthLoggerBuilder;

import dp.d_2;

import pq.e_2;

import tr.a_2;

public final class ReaderManagementHandler_Factory implements d_2 {
    private final a_2 schedulerProvider;
    private final a_2 reactiveReaderManagementListenerProvider;
    private final a_2 readerManagementControllerProvider;
    private final a_2 healthLoggerBuilderProvider;

    /**
     * The parameters are stored strictly by position, so passing them in another order only fails
     * later, when get() casts the values.
     */
    public ReaderManagementHandler_Factory(a_2 provider, a_2 provider2, a_2 provider3, a_2 provider4) {
        this.schedulerProvider = provider;
        this.reactiveReaderManagementListenerProvider = provider2;
        this.readerManagementControllerProvider = provider3;
        this.healthLoggerBuilderProvider = provider4;
    }

    public static ReaderManagementHandler_Factory create(a_2 provider, a_2 provider2, a_2 provider3, a_2 provider4) {
        return new ReaderManagementHandler_Factory(provider, provider2, provider3, provider4);
    }

    /**
     * Usable without a factory when all four values are already at hand.
     */
    public static ReaderManagementHandler newInstance(e_2 scheduler, ReactiveReaderManagementListener reactiveReaderManagementListener, ReaderManagementController readerManagementController, HealthLoggerBuilder healthLoggerBuilder) {
        return new ReaderManagementHandler(scheduler, reactiveReaderManagementListener, readerManagementController, healthLoggerBuilder);
    }

    @Override
    public ReaderManagementHandler get() {
        // Every source is read again on each call, so whatever the sources return at that moment
        // goes into the new handler.
        return newInstance((e_2) this.schedulerProvider.get(), (ReactiveReaderManagementListener) this.reactiveReaderManagementListenerProvider.get(), (ReaderManagementController) this.readerManagementControllerProvider.get(), (HealthLoggerBuilder) this.healthLoggerBuilderProvider.get());
    }
}
